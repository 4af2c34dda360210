/*
 * A phonetics audio or study video entry, plus static builders for the fixed lists. Each url is an
 * android.resource URI into the app's raw resources.
 */
package english.study.yingyu.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One phonetics audio or study video; url points at the bundled media.
 */
public class VideoModel {
    /**
     * RAW plus a resource name, for example audio1, addresses raw resource audio1 of package
     * english.fangyi.yingyu. The prefix only resolves while that package name matches the app's.
     */
    private static final String RAW = "android.resource://english.fangyi.yingyu/raw/";

    public String title1;
    public String url;
    public String img;
    public String title3;

    public VideoModel(String title1, String url, String img, String title3) {
        this.title1 = title1;
        this.url = url;
        this.img = img;
        this.title3 = title3;
    }

    /**
     * Audio entries have null img and title3, so any screen that shows them must handle both being
     * null.
     */
    public static List<VideoModel> getAudio1() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("长元音 /iː/", RAW + "audio1", null, null));
        list.add(new VideoModel("短元音 /ɪ/", RAW + "audio2", null, null));
        return list;
    }

    public static List<VideoModel> getVideo1() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("日常英语口语：问候", RAW + "video1", "file:///android_asset/img/cover1.png", "12"));
        list.add(new VideoModel("英语音标入门", RAW + "video2", "file:///android_asset/img/cover2.png", "8"));
        return list;
    }
}
