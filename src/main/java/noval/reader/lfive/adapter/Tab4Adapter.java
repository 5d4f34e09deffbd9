/*
 * Binds Tab2Model items to item_tab4 rows, showing a title, content text and an optional image in
 * R.id.img.
 */
package noval.reader.lfive.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.Tab2Model;

public class Tab4Adapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {
    public Tab4Adapter(List<Tab2Model> data) {
        super(R.layout.item_tab4,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab2Model item) {
        ImageView img = helper.getView(R.id.img);
        // A null image hides the view entirely. The else branch must set VISIBLE again, because a
        // recycled row may still be GONE from an earlier item that had no image.
        if (item.getImg() == null){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getImg()).into(img);
        }
        helper.setText(R.id.content,item.getContent());
        helper.setText(R.id.title,item.getTitle());
    }
}
