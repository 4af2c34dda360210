/*
 * Reads the full display size of an activity and turns it into splash slot sizes. Image slots get
 * raw pixels, and express slots get the same values divided by the screen density, which gives dp.
 */
package english.study.yingyu.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Splash slot sizes from the screen: express sizes in dp, image sizes in px.
 */
public class AdSizeUtils {

    /**
     * getRealMetrics measures the whole physical display, system bars included, and each call
     * takes a fresh reading.
     */
    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static float getExpressWidth(Activity activity) {
        DisplayMetrics metrics = metrics(activity);
        // For example, 1080 px wide at density 2.75 gives about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int getImageWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getImageHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static float getExpressHeight(Activity activity, int imageHeight) {
        // For example, 1920 px at density 3.0 gives 640 dp.
        return imageHeight / metrics(activity).density;
    }
}
