/*
 * Base activity for screens that put an action behind a video ad: showVideoAd asks the shared
 * AdManager to play one, and adCloseCallBack runs when the ad closes, fails to load or is skipped.
 * Subclasses override adCloseCallBack to continue the action. The static fields are process-wide
 * state that AdManager reads and updates.
 */
package noval.reader.lfive.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import noval.reader.lfive.base.BaseActivity;

/**
 * 带广告的界面: 用户操作先经过 showVideoAd(), 然后在 adCloseCallBack() 中继续
 */
public abstract class AdActivity extends BaseActivity {
    //上次看视频广告的时间
    public static long lastWatchVideo = 0;
    //上次弹出全屏广告的时间
    public static long lastShowDialog = 0;
    //本次启动还能弹出一次全屏广告
    public static boolean onlyOneVideo = true;
    //两次视频广告的最小间隔(ms)
    public static int AdDelay = 60 * 1000;

    protected void showVideoAd() {
        // setActivity is called each time because the singleton AdManager only weakly remembers
        // the latest screen.
        AdManager.getInstance().setActivity(this).showVideoAd(this::adCloseCallBack);
    }

    protected void adCloseCallBack() {
    }

    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, View bannerView2) {
        showSecondPage_OneBanner(bannerView);
        // The second container is optional; a View that is not a ViewGroup is ignored.
        if (bannerView2 instanceof ViewGroup) {
            showSecondPage_OneBanner((ViewGroup) bannerView2);
        }
    }

    protected void showSecondPage_OneBanner(ViewGroup bannerView) {
        // true selects the banner slot rather than the feed slot.
        AdManager.getInstance().setActivity(this).showExpressAd(bannerView, true);
    }
}
