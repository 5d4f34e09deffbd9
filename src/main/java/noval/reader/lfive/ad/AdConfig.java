/*
 * Keeps ad slot ids as strings in a private "ad_config" preferences file, one key per slot, beside
 * in-memory static switches. Ids never saved read as "", which AdManager treats as no ad. Several
 * getters are package-private, so only the ad package reads those ids.
 */
package noval.reader.lfive.ad;

import android.content.Context;
import android.content.SharedPreferences;

import noval.reader.lfive.App;
import noval.reader.lfive.R;

/**
 * 广告配置: 服务器下发的广告位id保存在本地, 下次启动时使用
 */
public class AdConfig {
    //关闭所有广告
    public static boolean adDisable = false;
    //广告模式(服务器adMode)
    public static int vacation = 0;
    public static boolean isShowSplashAd = true;
    public static String UmengId = "";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A missing key reads as "", never null.
        return sp().getString(key, "");
    }

    private static void set(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read at once.
        sp().edit().putString(key, value).apply();
    }

    public static String getAdAppId() {
        return get("appId");
    }

    public static void setAdAppId(String id) {
        set("appId", id);
    }

    public static String getSplashCodeId() {
        return get("splash");
    }

    public static void setSplashCodeId(String id) {
        set("splash", id);
    }

    static String getVideoCodeId() {
        return get("video");
    }

    public static void setVideoCodeId(String id) {
        set("video", id);
    }

    static String getDialogCodeId() {
        return get("dialog");
    }

    public static void setDialogCodeId(String id) {
        set("dialog", id);
    }

    static String getBannerCodeId() {
        return get("banner");
    }

    public static void setBannerCodeId(String id) {
        set("banner", id);
    }

    static String getFeedCodeId() {
        return get("feed");
    }

    public static void setFeedCodeId(String id) {
        set("feed", id);
    }

    public static boolean isHuawei() {
        // Compares with the channel string resource, so the answer is fixed for each build.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}
