/*
 * Shows DocumentModel entries in check_file_item rows as an icon, chosen from the item's numeric
 * type, next to the item's title.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        // cell_doc is the fallback, and the switch has no default branch. Any type outside 1 to 5,
        // such as 0 or a negative value, keeps this icon.
        int img = R.mipmap.cell_doc;
        switch (item.getType()){
            // For example, type 4 selects cell_pdf and type 5 selects cell_exe.
            case 1:
                img = R.mipmap.cell_ppt;
                break;
            case 2:
                img = R.mipmap.cell_xls;
                break;
            case 3:
                img = R.mipmap.cell_txt;
                break;
            case 4:
                img = R.mipmap.cell_pdf;
                break;
            case 5:
                img = R.mipmap.cell_exe;
                break;
        }
        helper.setImageResource(R.id.img,img);
        helper.setText(R.id.title,item.getTitle());
    }
}
