package com.xiao.nicevideoplayer;

/**
 * Stand-in for the NiceVideoPlayer library's player manager (f_2 in the app's calls): remembers
 * the player that started last. a() is the singleton, b() releases that player.
 */
public class f_2 {

    private static f_2 instance;

    private NiceVideoPlayer current;

    private f_2() {
    }

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    void setCurrent(NiceVideoPlayer player) {
        current = player;
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
