/*
 * Builds cover image addresses for six categories: each public getter calls covers with its
 * category key and returns a new list of six URLs, numbered 1 to 6, under baseUrl's cover/ folder.
 */
package noval.reader.lfive.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类封面图片地址（BtnModel.getWord 的六个分类），由服务器 cover/ 目录提供
 */
public class ImageModel {

    //每个分类的封面数量
    private static final int COUNT = 6;

    /**
     * 生成某个分类的封面地址：baseUrl + cover/分类拼音_序号.png
     */
    private static List<String> covers(String category) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            // baseUrl is joined directly to "cover/", so it must already end in a slash. For
            // example, covers("dushi") yields baseUrl + "cover/dushi_1.png" through baseUrl +
            // "cover/dushi_6.png".
            list.add(ApiConfig.baseUrl + "cover/" + category + "_" + i + ".png");
        }
        return list;
    }

    //玄幻小说
    public static List<String> getDatas() {
        return covers("xuanhuan");
    }

    //都市小说
    public static List<String> getDatas2() {
        return covers("dushi");
    }

    //网游小说
    public static List<String> getDatas3() {
        return covers("wangyou");
    }

    //仙侠小说
    public static List<String> getDatas4() {
        return covers("xianxia");
    }

    //军事小说
    public static List<String> getDatas5() {
        return covers("junshi");
    }

    //历史小说
    public static List<String> getDatas6() {
        return covers("lishi");
    }
}
