/* Stand-in for pickmedialib (com.quexin.pickmedialib, not served; the name's spelling is the library's):
 * the answer of PickerMediaContract. */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResutl {

    private final int requestCode;
    private final boolean picker;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResutl(int requestCode, boolean picker, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picker = picker;
        this.resultData = resultData == null ? new ArrayList<>() : resultData;
    }

    /** True when something was picked (getResultData() then holds it). */
    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
