// Stand-in for LitePal's entry class: initialize only remembers the application context.
package org.litepal;

import android.content.Context;

public class LitePal {

    static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
