package com.soldavan.readbook.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileUtils {
    public static String PATH = Environment.getExternalStorageDirectory() + "/";

    // 读取txt
    public static String readTxt(String filePath) {
        StringBuilder builder = new StringBuilder();
        //读txt文件的内容
        try {
            File file = new File(filePath);
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String lineTxt;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                builder.append("    ").append(lineTxt).append("\n");
            }
            inputStreamReader.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "readTxt: "+e.getMessage() );
        }
        return builder.toString();
    }

}
