/*
 * Immutable pair of the title shown in the language menus and the code sent as a translation
 * request's from or to value.
 */
package english.study.yingyu.entity;

/**
 * A language name with its translation code.
 */
public class LanguageModel {
    private String title;
    private String code;

    public LanguageModel(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
