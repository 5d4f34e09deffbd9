/*
 * Home screen with two horizontal lists: the user's imported books from LitePal, and novels from
 * SQLdm.queryBookData. Taps on either list or on the add button only record the choice (mItem,
 * model or type) and call showVideoAd. fragmentAdClose acts on that choice once the ad closes and
 * then resets all three. The book list is reloaded after a delete and whenever an
 * AddBookSuccessEvent reports success.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.InputActivity;
import noval.reader.lfive.activity.TurnBookActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.NovelAdapter;
import noval.reader.lfive.adapter.TabsAdapter;
import noval.reader.lfive.entity.AddBookSuccessEvent;
import noval.reader.lfive.entity.BookModel;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ReadFrament extends AdFragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.rv)
    RecyclerView rv;
    private TabsAdapter mAdapter;
    private NovelAdapter novelAdapter;
    @BindView(com.saeynhn.xiueogg.faouw.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Set to 1 when the add button was tapped, -1 otherwise.
     */
    private int type = -1;
    /**
     * Book tapped in rv, consumed by fragmentAdClose.
     */
    private BookModel mItem;
    /**
     * Novel tapped in list1, consumed by fragmentAdClose.
     */
    private DataModel model;

    @Override
    protected void init() {
        topBar.setTitle("首页");
        Glide.with(mContext).load(R.mipmap.a_icon_gif).into(img);
        initList();
    }

    private void initList() {
        add.setOnClickListener(v -> {
            type = 1;
            showVideoAd();
        });
        // Starts empty; loadData fills it at the end of initList.
        mAdapter = new TabsAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("提示:")
                        .setMessage("确定要删除吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The row is read from the adapter when the delete is confirmed. The list
                        // is then reloaded from the database rather than edited in place.
                        LitePal.delete(BookModel.class, mAdapter.getItem(position).getId());   //根据id删除数据
                        loadData();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });
        // Loaded once here; loadData does not refresh this list.
        List<DataModel> list = SQLdm.queryBookData();
        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list1.setAdapter(novelAdapter = new NovelAdapter(list));
        novelAdapter.setOnItemClickListener((adapter, view, position) -> {
            model = novelAdapter.getItem(position);
            showVideoAd();
        });
        loadData();
        showFeedAd(flFeed);
    }

    private void loadData() {
        List<BookModel> list = LitePal.order("id desc").find(BookModel.class);
        mAdapter.setNewInstance(list);
        // The empty layout appears when no books are stored.
        mAdapter.setEmptyView(R.layout.empty_layout);
    }

    /**
     * Delivered on the main thread, so loadData can update the adapter directly. Null or
     * unsuccessful events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddBookSuccessEvent event) {
        if (event != null && event.isSuccess()) {
            loadData();
        }
    }

    @Override
    protected void fragmentAdClose() {
        // Checked in a fixed order: a tapped book wins over the add button, which wins over a
        // tapped novel. All three are reset afterwards, so a later ad close without a tap opens
        // nothing.
        rv.post(() -> {
            if (mItem != null) {
                // Passes the book's title, path and id to the reading screen.
                TurnBookActivity.startActivity(mContext, mItem.getTitle(), mItem.getPath(), mItem.getId());
            } else if (type == 1) {
                startActivity(new Intent(getContext(), InputActivity.class));
            } else if (model != null) {
                ArticleDetailActivity.showDetail(mContext, model);
            }
            type = -1;
            mItem = null;
            model = null;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read;
    }

}
