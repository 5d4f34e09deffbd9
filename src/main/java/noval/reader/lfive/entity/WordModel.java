/*
 * Serializable word entry with title, content, describe and pinyin text; each setter returns this,
 * so a WordModel can be built in one chained expression.
 */
package noval.reader.lfive.entity;

import java.io.Serializable;

public class WordModel implements Serializable {

    private String title;
    private String content;
    private String describe;
    private String pinyin;

    public String getDescribe() {
        return describe;
    }

    /**
     * Returning this lets calls chain, e.g. new
     * WordModel().setTitle(t).setPinyin(p).setDescribe(d).
     */
    public WordModel setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getPinyin() {
        return pinyin;
    }

    public WordModel setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }



    public String getTitle() {
        return title;
    }

    public WordModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public WordModel setContent(String content) {
        this.content = content;
        return this;
    }
}
