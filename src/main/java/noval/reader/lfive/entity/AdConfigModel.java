/*
 * Holds a config lookup result (a status code, a string map and two integer flags) exposed only
 * through getters; nothing in the class assigns the fields.
 */
package noval.reader.lfive.entity;

import java.util.Map;

/**
 * 按键查询配置的返回结果
 */
public class AdConfigModel {
    private int code;
    private Map<String,String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String,String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
