/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served). Init works;
 * every ad request reports "no fill", so the app always goes on without showing an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    void destroy();
}
