package noval.reader.lfive.entity;

public class PolicyModel {
    //返回码
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj{
        public String privContent;
    }


}
