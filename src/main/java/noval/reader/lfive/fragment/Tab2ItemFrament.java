/*
 * Shows the books of one category, passed in through the fragment arguments, as a four-column
 * strip and a single-column list. Each of the two is filled by SQLdm.queryBookList. The fragment
 * does not navigate itself. It forwards a book tap to an optional Tab2ClickListener with the
 * chosen book and a null kind, and a tap on the more view with a null book and the stored type, so
 * the host decides what happens.
 */
package noval.reader.lfive.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.Tab2AdapterOne;
import noval.reader.lfive.adapter.Tab2AdapterTwo;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

public class Tab2ItemFrament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    private String mType = "";


    /**
     * Stores type under the "type" argument key, which init reads back. Creating the fragment any
     * other way leaves getArguments() null and makes init fail.
     */
    public static Tab2ItemFrament setNewInstance(String type) {
        Tab2ItemFrament fragment = new Tab2ItemFrament();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_item;
    }

    @Override
    protected void init() {
        super.init();
        // Kept in a field because the more button's handler needs the type after init returns.
        mType = getArguments().getString("type");
        initList1(list1, mType);
        initList2(list2, mType);
    }

    private void initList2(RecyclerView list2, String type) {
        int page = 4;
        // Queries with the arguments type, 4 and 30 and shows whatever comes back; an empty result
        // gives an empty list.
        List<DataModel> dataModels = SQLdm.queryBookList(type, page, 30);
        Tab2AdapterTwo adapter2 = new Tab2AdapterTwo(dataModels);
        // A grid with a span of 1 lays the items out in a single column.
        list2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        list2.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 0)));
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((adapter, view, i) -> {
            // The null check lets the fragment run without a listener, in which case taps do
            // nothing.
            if (mTab2ClickListener != null) {
                mTab2ClickListener.click(adapter2.getItem(i), null);
            }
        });
    }

    private void initList1(RecyclerView list1, String type) {
        int page = 0;
        int count = 4;
        // Uses page 0 and a count of 4, which matches the four columns of the grid below.
        List<DataModel> dataModels = SQLdm.queryBookList(type, page, count);
        Tab2AdapterOne adapter1 = new Tab2AdapterOne(dataModels);
        list1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list1.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 14)));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, i) -> {
            if (mTab2ClickListener != null) {
                mTab2ClickListener.click(adapter1.getItem(i), null);
            }
        });
    }

    @OnClick(R.id.more)
    public void onClick() {
        if (mTab2ClickListener != null) {
            mTab2ClickListener.click(null, mType);
        }
    }

    private Tab2ClickListener mTab2ClickListener;

    /**
     * Returns this so the call can be chained onto setNewInstance.
     */
    public Tab2ItemFrament setTab2ClickListener(Tab2ClickListener tab2ClickListener) {
        mTab2ClickListener = tab2ClickListener;
        return this;
    }

    /**
     * Each call passes either a book with a null kind or a category with a null model, never both.
     */
    public interface Tab2ClickListener {
        void click(DataModel model, String kind);
    }

}
