/* Stand-in for LitePal (org.litepal, not served): base class of the app's database models. */
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * LitePal's LitePalSupport also has delete(), update() and isSaved(). This stub offers only
 * save().
 */
public class LitePalSupport {

    /** Inserts this model (setting its id field to the new row id), or updates its row if id > 0. */
    public boolean save() {
        return LitePal.saveModel(this) > 0;
    }
}
