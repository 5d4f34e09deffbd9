/* Stand-in for pickmedialib (com.quexin.pickmedialib, not served): what PickerMediaContract should pick
 * (picture(): images) and the request code handed back in the result (default 0). */
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    private String mimeType = "*/*";
    private int requestCode = 0;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    String getMimeType() {
        return mimeType;
    }

    int getRequestCode() {
        return requestCode;
    }
}
