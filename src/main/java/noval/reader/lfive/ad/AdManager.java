/*
 * Singleton that loads and shows the ad SDK's full-screen videos and express ads for whichever
 * activity was set last. Each show reads its slot id from AdConfig and its cooldown state from
 * AdActivity's static fields; disabled ads, an empty id or a recent showing skip the load. For
 * videos that gate an action, onClose runs on a skip, a load error or the ad's close, so the
 * action continues; it does not run if the screen is finishing when the ad arrives.
 */
package noval.reader.lfive.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 加载并展示广告. 广告关闭、加载失败或不展示时, 都会继续执行用户的操作
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    //只弱引用当前页面, 页面关闭后不被单例留住
    private WeakReference<Activity> activity;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Returns this for chaining with a show call; the show methods read this reference, so it must
     * be set first.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        return this;
    }

    /**
     * 首页弹出的全屏视频, 每次启动只展示一次
     *
     * @param checkDelay 是否需要距上次弹出超过 AdDelay
     */
    public void loadFullVideoAd(boolean checkDelay) {
        // onlyOneVideo is cleared once an ad shows, so at most one launch video appears per
        // process.
        if (AdConfig.adDisable || !AdActivity.onlyOneVideo || TextUtils.isEmpty(AdConfig.getDialogCodeId())) {
            return;
        }
        // With AdDelay at 60000 ms, a dialog shown 45 s ago blocks this call; after 60 s the load
        // goes ahead.
        if (checkDelay && System.currentTimeMillis() - AdActivity.lastShowDialog < AdActivity.AdDelay) {
            return;
        }
        // Both flags change only when the ad shows, so a failed load leaves the next try allowed;
        // onClose is empty because no user action waits on this ad.
        loadFullScreenVideo(AdConfig.getDialogCodeId(), () -> {
            AdActivity.onlyOneVideo = false;
            AdActivity.lastShowDialog = System.currentTimeMillis();
        }, () -> {
        });
    }

    //操作前的视频广告, 广告关闭后执行 onClose
    void showVideoAd(Runnable onClose) {
        // Every skip reason runs onClose at once, so the caller's action is never held up by a
        // missing ad.
        if (AdConfig.adDisable || TextUtils.isEmpty(AdConfig.getVideoCodeId())
                || System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            onClose.run();
            return;
        }
        loadFullScreenVideo(AdConfig.getVideoCodeId(),
                () -> AdActivity.lastWatchVideo = System.currentTimeMillis(), onClose);
    }

    private void loadFullScreenVideo(String codeId, Runnable onShow, Runnable onClose) {
        // The activity is read once here; the load callback later uses this captured reference.
        Activity activity = this.activity.get();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error goes straight to onClose.
                onClose.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Showing over a finishing screen is avoided by dropping the ad; onClose is not
                // called in this branch.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    //发起广告的页面已关闭: 不再展示, 操作也随页面结束
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        onShow.run();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        onClose.run();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    //横幅(banner)或信息流(feed)广告, 没有广告时容器保持为空
    void showExpressAd(ViewGroup container, boolean banner) {
        Activity activity = this.activity.get();
        String codeId = banner ? AdConfig.getBannerCodeId() : AdConfig.getFeedCodeId();
        // Old views are removed before the checks, so a disabled or unset slot leaves the
        // container empty rather than showing a stale ad.
        container.removeAllViews();
        if (AdConfig.adDisable || TextUtils.isEmpty(codeId)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.px2dip(activity, container.getWidth()), 0)
                .build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first returned ad is used; its view is added before render().
                TTNativeExpressAd ad = ads.get(0);
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        };
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // banner picks the banner loader; otherwise the same slot settings go to the feed loader.
        if (banner) {
            adNative.loadBannerExpressAd(adSlot, listener);
        } else {
            adNative.loadNativeExpressAd(adSlot, listener);
        }
    }
}
