package noval.reader.lfive.entity;

/**
 * 接口统一
 */
public class ApiConfig {

    //服务器地址,可由系统属性 api.base.url 指定
    public static final String baseUrl = System.getProperty("api.base.url", "http://203.0.113.10/m/");

    //查询政策内容
    public static final String getPolicyInfo = "api/getPolicyInfo";

    //按键查询配置内容
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
