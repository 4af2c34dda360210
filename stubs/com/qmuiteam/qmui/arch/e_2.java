// Stand-in for QMUI arch's init entry: remembers the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class e_2 {

    static Application application;

    public static void d(Application app) {
        application = app;
    }
}
