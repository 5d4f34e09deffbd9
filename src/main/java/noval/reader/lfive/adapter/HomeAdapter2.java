/*
 * Binds DataModel items to item_novel rows, putting the title in R.id.title and the name in
 * R.id.title2. No image is loaded.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class HomeAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data from the start.
     */
    public HomeAdapter2(List<DataModel> list) {
        super(R.layout.item_novel,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.title2,item.getName());
    }
}
