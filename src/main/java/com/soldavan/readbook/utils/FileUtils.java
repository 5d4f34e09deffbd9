/*
 * Reads a whole text file as UTF-8 into one string, starting each line with four spaces and ending
 * it with "\n", or returns null when opening or reading fails.
 */
package com.soldavan.readbook.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * Computed once at class load as the external storage root plus a slash.
     */
    public static String PATH = Environment.getExternalStorageDirectory() + "/";

    // 读取txt，读取失败返回 null
    public static String readTxt(String filePath) {
        StringBuilder builder = new StringBuilder();
        //读txt文件的内容
        try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(new File(filePath)), "UTF-8");
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String lineTxt;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                // Lines "a" and "b" give "    a\n    b\n"; every line ends with "\n" whatever line
                // ending the file had, the last line included.
                builder.append("    ").append(lineTxt).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "readTxt: "+e.getMessage() );
            return null;
        }
        return builder.toString();
    }

}
