/*
 * Lists the stories of one category passed in the "kind" extra, in a single-column list. The items
 * come from SQLdm.queryDataList(kind), and tapping a row opens ArticleDetailActivity for it. A
 * banner ad area is filled through AdActivity.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.Tab2AdapterTwo;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.util.SQLdm;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Callers pass the category name, which is used both as the database query and as the page
     * title.
     */
    public static void start(Context context, String kind) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        initList();
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void initList() {
        String kind = getIntent().getStringExtra("kind");
        // The category "青春文学" gets the generic title "更多". Every other category uses its own name
        // as the title.
        if ("青春文学".equals(kind))
            topbar.setTitle("更多");
        else
            topbar.setTitle(kind);
        Tab2AdapterTwo adapter = new Tab2AdapterTwo(SQLdm.queryDataList(kind));
        list.setAdapter(adapter);
        // The row is looked up by its position in the adapter, so the item that opens is the one
        // currently at that position.
        adapter.setOnItemClickListener((adapter1, view, position) -> ArticleDetailActivity.showDetail(activity, adapter.getItem(position)));
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        // The spacing is given in dp and converted to pixels for this screen, which keeps the gaps
        // the same size on different screen densities.
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 12)));
    }
}
