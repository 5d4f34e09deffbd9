/*
 * Binds TabModel items to item_tab rows by reading the public img and title fields directly. Glide
 * loads img into R.id.img with ic_empty as placeholder, and title fills R.id.title.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.TabModel;

public class TabAdapter extends BaseQuickAdapter<TabModel, BaseViewHolder> {
    public TabAdapter(List<TabModel> data) {
        // The supplied list becomes the adapter's backing data.
        super(R.layout.item_tab,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabModel item) {
        ImageView img = helper.getView(R.id.img);
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(img);
        helper.setText(R.id.title,item.title);
    }
}
