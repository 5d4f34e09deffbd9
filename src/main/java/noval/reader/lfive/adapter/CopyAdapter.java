/*
 * Lists plain strings in item_copty rows, writing each string into R.id.content.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;

public class CopyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The given list becomes the base adapter's backing data at construction.
     */
    public CopyAdapter(List<String> data){
        super(R.layout.item_copty,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content,item);
    }
}
