package english.study.yingyu.entity;

import java.io.Serializable;

/**
 * An article shown by ArticleDetailActivity1: name is the title, url the body text, img the picture.
 */
public class ArticleModel1 implements Serializable {
    public String name;
    public String url;
    public String img;

    public ArticleModel1(String name, String url, String img) {
        this.name = name;
        this.url = url;
        this.img = img;
    }
}
