/*
 * Renders each BtnModel as a titled row that holds a horizontal RecyclerView of image URLs from
 * item.data, displayed by a ManyChildAdapter. A tap on an image is forwarded to the
 * ChildClickListener with that image's URL string.
 */
package noval.reader.lfive.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BtnModel;

public class ManyAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    /**
     * Must be set before any nested image is tapped, because the click handler calls it without a
     * null check.
     */
    private ChildClickListener childClickListener;

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public ManyAdapter(List<BtnModel> data) {
        super(R.layout.item_many, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        helper.setText(R.id.title, item.title);
        RecyclerView list1 = helper.getView(R.id.list1);
        // A fresh layout manager and child adapter are created on every bind. This makes a
        // recycled row show the current item's URLs rather than the previous item's.
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ManyChildAdapter adapter = new ManyChildAdapter(item.data);
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            childClickListener.imgClick(adapter.getItem(position));
        });
    }

    public interface ChildClickListener {
        void imgClick(String url);
    }
}
