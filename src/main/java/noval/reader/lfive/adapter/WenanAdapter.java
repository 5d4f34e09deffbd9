/*
 * Shows DataModel items in one of two layouts: item_wenan for item type 1 and item_wenan2 for type
 * 2. The multi-item base adapter picks the layout from each item's type.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class WenanAdapter extends BaseMultiItemQuickAdapter<DataModel, BaseViewHolder> {

    public WenanAdapter(List<DataModel> data) {
        super(data);
        addItemType(1, R.layout.item_wenan);
        addItemType(2,R.layout.item_wenan2);
    }
    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Both types get the same binding: the title goes into R.id.title and the name into
        // R.id.title2.
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.title2,item.getName());
    }
}
