/*
 * Stores one shelf book as a LitePal row with its title, a file path and an image address. id has
 * only a getter, and LitePal fills it in when save() inserts the row.
 */
package noval.reader.lfive.entity;

import org.litepal.crud.LitePalSupport;

public class BookModel extends LitePalSupport {
    private long id;
    private String title;
    private String path;
    private String img;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
