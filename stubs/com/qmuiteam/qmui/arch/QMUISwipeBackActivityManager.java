// Stand-in for QMUI arch's QMUISwipeBackActivityManager: init remembers the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
