/*
 * Fragment version of AdActivity: video ads call fragmentAdClose afterwards and feed ads fill a
 * given container, both through AdManager using the host activity.
 */
package noval.reader.lfive.ad;

import android.widget.FrameLayout;

import noval.reader.lfive.base.BaseFragment;

/**
 * 带广告的页面: 用户操作先经过 showVideoAd(), 然后在 fragmentAdClose() 中继续
 */
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        AdManager.getInstance().setActivity(mActivity).showVideoAd(this::fragmentAdClose);
    }

    protected void fragmentAdClose() {
    }

    protected void showFeedAd(FrameLayout flFeed) {
        // false selects the feed slot rather than the banner slot.
        AdManager.getInstance().setActivity(mActivity).showExpressAd(flFeed, false);
    }
}
