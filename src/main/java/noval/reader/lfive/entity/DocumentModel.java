/*
 * Describes a local file by title, path and an int type, all fixed at construction since there are
 * no setters.
 */
package noval.reader.lfive.entity;

/**
 * 本地文件
 */
public class DocumentModel {
    private String title;
    private String path;
    private int type;

    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
