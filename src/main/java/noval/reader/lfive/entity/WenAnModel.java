/*
 * A LitePal-stored record with id, type, kind and title that also serves as a multi-type adapter
 * item.
 */
package noval.reader.lfive.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.crud.LitePalSupport;

public class WenAnModel extends LitePalSupport implements MultiItemEntity {

    private long id;

    private String type;

    private int kind;

    private String title;


    public long getId() {
        return id;
    }

    public WenAnModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public WenAnModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WenAnModel setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getItemType() {
        // Even ids give view type 2 and odd ids give 1; for example id 4 gives 2, id 7 gives 1,
        // and the default id 0 gives 2.
        return  id%2 == 0?2:1;
    }
}
