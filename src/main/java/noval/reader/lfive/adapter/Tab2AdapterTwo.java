/*
 * Binds DataModel items to item_tab2_two rows: a Glide image with a default_icon placeholder, the
 * title in R.id.title and the getDes text in R.id.des.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class Tab2AdapterTwo extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Tab2AdapterTwo(List<DataModel> data) {
        super(R.layout.item_tab2_two,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.default_icon)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
        // This description line is what sets the row apart from Tab2AdapterOne.
        helper.setText(R.id.des,item.getDes());
    }
}
