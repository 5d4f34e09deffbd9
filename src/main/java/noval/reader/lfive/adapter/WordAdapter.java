/*
 * Lists DataModel items in item_word rows, showing each item's content text in R.id.tv_text.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class WordAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * No list is passed in, so the adapter stays empty until data is set on it.
     */
    public WordAdapter() {
        super(R.layout.item_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.tv_text,item.getContent());
    }
}
