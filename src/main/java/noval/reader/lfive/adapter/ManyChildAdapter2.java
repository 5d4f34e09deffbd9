/*
 * Binds nested BtnModel entries in item_many_child2 cells. Glide loads item.img into R.id.img with
 * an ic_empty placeholder, and item.title goes into R.id.title. ManyAdapter2 creates one per outer
 * row.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BtnModel;

public class ManyChildAdapter2 extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public ManyChildAdapter2(List<BtnModel> list){
        super(R.layout.item_many_child2,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        // Unlike ManyChildAdapter, each cell here also carries a text caption.
        helper.setText(R.id.title,item.title);
    }
}
