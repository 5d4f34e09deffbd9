/*
 * Provides static helpers for reading asset text, drawing random integers and computing a
 * two-decimal ratio. It also checks text against a comma-separated key list stored in the assets
 * file hiddenkey.json. The asset readers return an empty or partial result when reading fails, and
 * isHidden builds on getStringFromAssets.
 */
package noval.reader.lfive.util;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import noval.reader.lfive.App;

/**
 *
 * 工具类
 */

public class Util {

    /**
     * 读取assets本地json文件
     *
     * @param fileName
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        // readLine drops line breaks, so the lines are joined with no separator between them.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException this holds whatever was read before the failure, possibly an empty
        // string.
        return stringBuilder.toString();
    }



    /**
     * 获取[min, max)区间内的随机整数
     */
    public static int getRandomInt(int min, int max){
        // max must be greater than min or nextInt throws. For example, min=3 and max=7 give
        // nextInt(4) in 0..3, plus 3, which yields 3 to 6.
        return new Random().nextInt(max - min) + min;
    }

    /**
     * 获取评分
     */
    public static double getScore(double bookCount, double count) {
        // Double.toString gives BigDecimal the short decimal form (0.1 rather than its binary
        // expansion). For example, 7 and 3 give 2.33, while a count of zero throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(bookCount)).divide(new BigDecimal(Double.toString(count)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 读取assets中文档
     */
    public static String getStringFromAssets(String fileName) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader isr = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(isr)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Like getJson, this joins lines without separators and returns what was read so far if an
        // exception occurs.
        return sb.toString();
    }


    public static ArrayList<String> getStringListFromAssets(String fileName) {
        ArrayList<String> result = new ArrayList<>();
        try (InputStreamReader isr = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(isr)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Each line becomes one entry without its line break.
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static boolean isHidden(String content){
        // The key file is read and parsed again on every call.
        String hiddenKeyJson = Util.getStringFromAssets("hiddenkey.json");
        Gson gson = new Gson();
        Map<String, String> hiddenkey = gson.fromJson(hiddenKeyJson, new TypeToken<Map<String, String>>() {
        }.getType());
        String hiddenkeyString = hiddenkey.get("hiddenKey");
        // The value stored under hiddenKey is split on commas into single keys.
        List<String> hiddenKeyList = Arrays.asList(hiddenkeyString.split(","));
        if (hiddenKeyList.contains(content)) {
            return true;
        }
        // Content is hidden if it contains any key as a substring, not only if it equals one.
        for (String s : hiddenKeyList) {
            if (content.contains(s)) {
                return true;
            }
        }
        return false;
    }


}
