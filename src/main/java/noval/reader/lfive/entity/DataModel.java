/*
 * Carries one content row (title, image, body, description, name and type) to the list adapters
 * and between screens. Serializable lets it travel as an Intent extra, and MultiItemEntity lets a
 * multi-type adapter ask which layout it uses.
 */
package noval.reader.lfive.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DataModel implements Serializable, MultiItemEntity {
    private long id;
    private String title;
    private String img;
    private String content;
    private String des;
    private String name;
    private String type;

    //文案列表只有一种样式
    @Override
    public int getItemType() {
        // Every instance reports type 1, so an adapter that registers layouts by item type needs a
        // layout for type 1.
        return 1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
