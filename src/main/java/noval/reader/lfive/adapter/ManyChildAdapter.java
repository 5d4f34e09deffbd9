/*
 * Shows a list of image URL strings as item_many_child cells. Each string is loaded with Glide
 * into R.id.img, with ic_empty until it loads. ManyAdapter builds one of these for each row's
 * horizontal list.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;

public class ManyChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ManyChildAdapter(List<String> list){
        super(R.layout.item_many_child,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView)helper.findView(R.id.img));
    }
}
