/* Stand-in for pickmedialib (com.quexin.pickmedialib, not served): the folder helper the app uses. */
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {

    /** Makes the folder (and its parents) if needed; true when it exists afterwards. */
    public static boolean createFolder(String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder.isDirectory();
    }
}
