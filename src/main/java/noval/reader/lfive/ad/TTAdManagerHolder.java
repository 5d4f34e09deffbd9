/*
 * Starts the ad SDK with the app id saved in AdConfig and the app name, and hands out its manager.
 * A personalized-recommendation switch is also kept in its own "ad_notice" preferences file.
 */
package noval.reader.lfive.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import noval.reader.lfive.App;
import noval.reader.lfive.R;

/**
 * 穿山甲SDK初始化, 以及个性化推荐开关
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        // The app id is read when init runs, so an id saved through AdConfig.setAdAppId must be
        // stored beforehand to be used.
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .build(), callback);
    }

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("ad_notice", Context.MODE_PRIVATE);
    }

    //个性化推荐是否开启, 默认开启
    public static boolean getNoticeState() {
        return sp().getBoolean("notice", true);
    }

    public static void updateNotice(boolean open) {
        // The switch is only persisted here; getNoticeState reads it back.
        sp().edit().putBoolean("notice", open).apply();
    }
}
