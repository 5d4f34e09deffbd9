/*
 * Shows a list of cover images built from BtnModel.getWord() and opens a chosen image in a
 * full-screen preview only after a video ad. The adapter's child click stores the pick in model
 * and calls showVideoAd. fragmentAdClose then previews that image and clears model.
 */
package noval.reader.lfive.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ManyAdapter;
import noval.reader.lfive.adapter.TabAdapter;
import noval.reader.lfive.entity.BtnModel;

public class ManyFrament extends AdFragment {
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(com.saeynhn.xiueogg.faouw.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private ManyAdapter manyAdapter;
    private TabAdapter tabAdapter;
    private int clickPos = -1;
    private String model;
    private int imgPos = -1;
    private List<String> models = new ArrayList<>();
    private String[] is = {"花卉", "萌物", "唯美", "Q版", "动物", "抽象", "建筑", "风景"};

    @Override
    protected void init() {
        topBar.setTitle("小说封面");
        btnList.setLayoutManager(new LinearLayoutManager(mContext));
        btnList.setAdapter(manyAdapter = new ManyAdapter(BtnModel.getWord()));
        // m is later passed unchanged to ImagePreview.setImage.
        manyAdapter.setChildClickListener(m -> {
            this.model = m;
            showVideoAd();
        });
        showFeedAd(flFeed);
    }

    @Override
    protected void fragmentAdClose() {
        // Posted to the list so the preview starts after the ad close callback. model is reset
        // afterwards, so an ad close with no pending pick opens nothing.
        btnList.post(() -> {
            if (model != null) {
                // Previews the single stored image with close and download buttons shown.
                ImagePreview.getInstance()
                        .setContext(requireContext())
                        .setImage(model)
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            }
            clickPos = -1;
            model = null;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_many;
    }
}
