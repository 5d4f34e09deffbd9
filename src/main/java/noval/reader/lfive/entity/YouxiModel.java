/*
 * Holds public string fields of one record; extending LitePalSupport lets LitePal store and load
 * it as a table row.
 */
package noval.reader.lfive.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;
    public String type;
    public String yunyingshang;
    public String score;
    public String renqi;
    public String biaoqian;
    public String image;
    public String huamian;
    public String sysId;
     

}
