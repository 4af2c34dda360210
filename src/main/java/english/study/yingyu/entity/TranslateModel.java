package english.study.yingyu.entity;

/**
 * Answer of api/translate, parsed by Gson: code 200 means dst holds the translation.
 */
public class TranslateModel {
    private int code;
    private String dst;

    public int getCode() {
        return code;
    }

    public String getDst() {
        return dst;
    }
}
