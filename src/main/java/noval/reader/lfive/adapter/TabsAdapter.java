/*
 * Binds BookModel items to item_tabs cells, loading getImg with Glide into R.id.img with an
 * ic_empty placeholder and writing getTitle into R.id.title.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BookModel;

public class TabsAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    public TabsAdapter(List<BookModel> list) {
        super(R.layout.item_tabs,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookModel item) {

        // The looked-up view is cast to ImageView before loading, so R.id.img in item_tabs has to
        // be an ImageView for the cast to succeed.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView)helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
    }
}
