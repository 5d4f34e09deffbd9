/*
 * Builds a book home screen: a horizontal category strip plus two book lists filled from the rows
 * returned by SQLdm.queryBookData. A click does not navigate. It only records the choice, either a
 * category index or view id in clickPos or a book in model, and then calls showVideoAd. The
 * navigation happens in fragmentAdClose, which turns the pending choice into a MoreActivity launch
 * with a category string or a detail screen through ArticleDetailActivity. It then clears both
 * fields so the next click starts fresh.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MoreActivity;
import noval.reader.lfive.activity.SettingActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.Tab2AdapterOne;
import noval.reader.lfive.adapter.Tab2AdapterTwo;
import noval.reader.lfive.adapter.TabAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.entity.TabModel;
import noval.reader.lfive.util.SQLdm;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    private TabAdapter tabAdapter;
    /**
     * Pending category choice: -1 for none, 0 to 4 for a tab position, or the id of the more1 or
     * more2 view.
     */
    private int clickPos = -1;
    private int checkPos = -1;
    private Tab2AdapterOne adapter1;
    private Tab2AdapterTwo adapter2;
    private Intent intent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private String kind;
    /**
     * Queried once when the fragment object is created. init slices it by index, so it must hold
     * at least 40 rows or subList throws IndexOutOfBoundsException.
     */
    private List<DataModel> models = SQLdm.queryBookData();
    /**
     * Book chosen from either list while the ad plays; read only when clickPos is -1.
     */
    private DataModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        topbar.setTitle("精品好书");
        // One listener is shared by the icon button and the text button, so both open the settings
        // screen.
        View.OnClickListener openSettings = v -> startActivity(new Intent(getContext(), SettingActivity.class));
        topbar.addRightImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn).setOnClickListener(openSettings);
        topbar.addRightTextButton("我的", R.id.topbar_text_btn).setOnClickListener(openSettings);

        initRefresh();

        tabList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tabAdapter = new TabAdapter(TabModel.getData());
        tabList.setAdapter(tabAdapter);
        // Stores the position instead of navigating now; fragmentAdClose maps it to a category
        // string after the ad.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickPos = position;
            showVideoAd();
        });

        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 18), QMUIDisplayHelper.dp2px(getContext(), 13)));
        // Rows 0 to 5 fill the three-column grid as two rows of three.
        adapter1 = new Tab2AdapterOne(models.subList(0, 6));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            model = adapter1.getItem(position);
            showVideoAd();

        });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows 6 to 39, 34 books, fill the vertical list, because the end index of subList is
        // exclusive.
        adapter2 = new Tab2AdapterTwo(models.subList(6, 40));
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            model = adapter2.getItem(position);
            showVideoAd();

        });
    }

    @OnClick({R.id.more1, R.id.more2})
    public void onClick(View view) {
        // Puts the view id in the same field as tab positions, so fragmentAdClose maps both more
        // buttons to one shared category.
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting runs the navigation later on the main thread through the top bar's message queue
        // rather than inside the callback itself.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // A pending category takes precedence over a pending book. A tab position outside
                // 0 to 4 matches no case, so kind keeps its previous value, which is null the
                // first time.
                if (clickPos != -1) {
                    switch (clickPos) {
                        case 0:
                            kind = "中国散文";
                            break;
                        case 1:
                            kind = "世界名著";
                            break;
                        case 2:
                            kind = "医学";
                            break;
                        case 3:
                            kind = "历史";
                            break;
                        case 4:
                            kind = "社会科学";
                            break;
                        case R.id.more1:
                        case R.id.more2:
                            kind = "青春文学";
                            break;
                    }
                    intent = new Intent(mContext, MoreActivity.class);
                    intent.putExtra("kind", kind);
                    startActivity(intent);
                } else {
                    if (model != null) {
                        ArticleDetailActivity.showDetail(mContext,model);
                    }
                }
                // Both fields are reset whichever branch ran, so a later ad close without a new
                // click does nothing.
                clickPos = -1;
                model = null;

            }
        });
    }

    private void initRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.colorPrimary);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Finishes at once without reloading anything, so pulling down only plays the
                // header animation.
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
