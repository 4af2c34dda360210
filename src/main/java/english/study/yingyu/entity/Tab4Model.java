/*
 * An article entry of the home grid: an English title, a Chinese title, a cover image URL and an
 * asset path. A static method builds the fixed list that the grid shows.
 */
package english.study.yingyu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One article of the 首页 grid; filePath is the article's path in assets.
 */
public class Tab4Model implements Serializable {
    public String title1;
    public String title2;
    public String img;
    public String filePath;

    public Tab4Model(String title1, String title2, String img, String filePath) {
        this.title1 = title1;
        this.title2 = title2;
        this.img = img;
        this.filePath = filePath;
    }

    public static List<Tab4Model> getDatas() {
        List<Tab4Model> list = new ArrayList<>();
        list.add(new Tab4Model("Good Morning Habits", "早晨好习惯", "file:///android_asset/img/cover1.png", "article/article1.html"));
        list.add(new Tab4Model("At the Market", "在市场", "file:///android_asset/img/cover2.png", "article/article2.html"));
        list.add(new Tab4Model("A Rainy Day", "下雨天", "file:///android_asset/img/cover3.png", "article/article3.html"));
        return list;
    }
}
