/*
 * Holds a policy query reply: a numeric code to compare with the three constants, a message, and
 * an Obj with content and page address that is null until assigned.
 */
package noval.reader.lfive.entity;

/**
 * 查询政策内容的返回结果
 */
public class PolicyInfoModel {
    //返回码
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj{
        public String privContent;
        public String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }


}
