/*
 * Shows a list of quotes and a list of buttons, and places a feed ad in flFeed. The quotes are
 * queried on a background thread and handed to the adapter on the main thread. A copy tap stores
 * the quote text and a button tap stores its BtnModel, and each then shows a video ad.
 * fragmentAdClose passes the text to App's copyText, or otherwise opens CopyActivity with the
 * button's title, and then clears both fields.
 */
package noval.reader.lfive.fragment;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import noval.reader.lfive.App;
import noval.reader.lfive.R;
import noval.reader.lfive.activity.CopyActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ManyAdapter2;
import noval.reader.lfive.adapter.WordAdapter;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.util.SQLdm;

/**
 * 名言
 */
public class WordFrament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private WordAdapter wordAdapter;
    private ManyAdapter2 manyAdapter;


    @BindView(com.saeynhn.xiueogg.faouw.R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word;
    }

    @Override
    protected void init() {
        topBar.setTitle("小说素材");


        list1.setLayoutManager(new LinearLayoutManager(mContext));
        wordAdapter = new WordAdapter();
        list1.setAdapter(wordAdapter);

        // Only taps on the copy child view reach the listener below, not taps on the whole row.
        wordAdapter.addChildClickViewIds(R.id.copy);
        wordAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Only the text is stored here; the copy happens after the ad closes.
            content = wordAdapter.getItem(i).getContent();
            showVideoAd();
        });

        btnList.setLayoutManager(new LinearLayoutManager(mContext));
        manyAdapter = new ManyAdapter2(BtnModel.getData());
        btnList.setAdapter(manyAdapter);
        manyAdapter.setChildClickListener(new ManyAdapter2.ChildClickListener() {
            @Override
            public void imgClick(BtnModel clickModel) {
                WordFrament.this.clickModel = clickModel;
                showVideoAd();
            }
        });

        loadData();

        showFeedAd(flFeed);
    }

    /**
     * Pending button choice, used only when content is empty.
     */
    private BtnModel clickModel;
    private String content;

    @Override
    protected void fragmentAdClose() {
        topBar.post(() -> {
            // Text takes precedence over a button. A null or empty content falls through to
            // clickModel, because TextUtils.isEmpty accepts null.
            if (!TextUtils.isEmpty(content)) {
                App.getContext().copyText(content);
            } else {
                if (clickModel != null) {
                    CopyActivity.showDetail(mContext,clickModel.title);
                }
            }
            // Both fields are cleared after either branch, so an ad close with no new tap does
            // nothing.
            content = null;
            clickModel = null;
        });
    }

    private void loadData() {
        // The database query runs off the main thread, and the result is posted back because the
        // adapter is updated from the main thread.
        new Thread(() -> {
            List list = SQLdm.queryMingYan();
            topBar.post(() -> wordAdapter.setNewInstance(list));
        }).start();
    }
}
