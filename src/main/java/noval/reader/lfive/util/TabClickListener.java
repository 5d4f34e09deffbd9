/*
 * Callback that passes a clicked DataModel item to its implementer.
 */
package noval.reader.lfive.util;

import noval.reader.lfive.entity.DataModel;

public interface TabClickListener {
    void click(DataModel item);
}
