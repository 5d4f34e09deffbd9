/*
 * Binds DataModel items to item_type cells. Glide loads the item's image into R.id.img, with
 * ic_empty shown while loading, and the title goes into R.id.title.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class TypeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public TypeAdapter(List<DataModel> data) {
        // The list given here is the adapter's initial data.
        super(R.layout.item_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
    }
}
