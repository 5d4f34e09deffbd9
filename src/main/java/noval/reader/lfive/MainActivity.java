/*
 * Main screen with five bottom tabs over a pager of five fragments that cannot be swiped, plus a
 * banner container. init builds the tabs first, then the pages, and links the two. Ads are shown
 * last unless AdConfig.adDisable is set. Tab order in initTabs has to match fragment order in
 * initPages, because selecting tab i shows page i. PageAdapter serves fragments straight from the
 * mPages list.
 */
package noval.reader.lfive;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.ad.AdManager;
import noval.reader.lfive.base.BaseFragment;
import noval.reader.lfive.fragment.LogFrament;
import noval.reader.lfive.fragment.ManyFrament;
import noval.reader.lfive.fragment.ReadFrament;
import noval.reader.lfive.fragment.SettingFragment;
import noval.reader.lfive.fragment.WordFrament;

public class MainActivity extends AdActivity {

    /**
     * These three fields are filled in by MainActivity_ViewBinding and set to null again when it
     * unbinds.
     */
    @BindView(R.id.tabs) QMUITabSegment tabSegment;
    @BindView(R.id.pager) QMUIViewPager viewPager;
    @BindView(R.id.bannerView) FrameLayout bannerView;

    /**
     * Holds the five page fragments in the same order as the tabs, from the home page to the
     * settings page.
     */
    private ArrayList<BaseFragment> mPages;
    private Map<String, Boolean> dialogMap = new HashMap<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    /**
     * 展示广告弹窗
     */
    private void showDialogAd() {
        if (AdConfig.adDisable) {
            return;
        }

        //加载视频广告
        if (AdConfig.vacation == 2) AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        showSecondPage_OneBanner(bannerView);

    }

    /**
     * 初始化底部tabs
     */
    private void initTabs() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);

        // 10 sp is turned into pixels for this display. With a scaled density of 3, that gives 30
        // px.
        int textSize = QMUIDisplayHelper.sp2px(this, 10);
        // The same size is used for normal and selected text, and the icon scale is 1.0, so a tab
        // does not change size when it is selected.
        tabBuilder.setSelectedIconScale(1.0f)
                .setTextSize(textSize, textSize)
                .setDynamicChangeIconColor(false);

        // One builder is reused for every tab: each tab sets its own drawables and text, and the
        // typeface and size set earlier carry over to all five.
        QMUITab tab1 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("小说封面")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab3 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("来写小说")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab4 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setText("小说素材")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab5 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        tabSegment.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3)
                .addTab(tab4)
                .addTab(tab5);
        // Redraws the segment so the tabs added above appear.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new ReadFrament());
        mPages.add(new ManyFrament());
        mPages.add(new LogFrament());
        mPages.add(new WordFrament());
        mPages.add(new SettingFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }


    /**
     * Uses the list passed in as its page source and makes no copy of it.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same fragment instance for a position every time. A position outside the
            // list throws IndexOutOfBoundsException.
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
