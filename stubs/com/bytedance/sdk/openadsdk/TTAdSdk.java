/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served). Init works;
 * every ad request reports "no fill", so the app always goes on without showing an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Always succeeds, unlike the real SDK.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
