/* Stand-in for pickmedialib (com.quexin.pickmedialib, not served): one picked file. */
package com.quexin.pickmedialib;

public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    /** Absolute path of the picked file. */
    public String getPath() {
        return path;
    }
}
