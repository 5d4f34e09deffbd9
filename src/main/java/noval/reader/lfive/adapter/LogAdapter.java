/*
 * Binds LogModel items to item_log rows. Glide loads the item's image into R.id.img, with ic_empty
 * shown until it arrives, and R.id.title gets the title.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    /**
     * Starts with no data. Rows come from whatever list is later given to the base adapter.
     */
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        ImageView img = helper.getView(R.id.img);
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(img);
        helper.setText(R.id.title,item.getTitle());
    }
}
