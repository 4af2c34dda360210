/*
 * Launches StartActivity with the home-screen launch intent against the shared backend, then
 * prints the texts on the screen and on any showing dialog. texts walks the view tree depth-first,
 * and write lays out any view not yet measured, then draws the screen, dims it and draws the
 * dialog centred over it into a PNG.
 */
package english.study.yingyu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import english.study.yingyu.activty.StartActivity;

/**
 * The start: does the host's part (Android's launcher) and no more. Starts the backend stand-in on a
 * free port, points the app at it, launches StartActivity as on a fresh install, prints what the
 * screen and the dialog show and writes target/screenshots/start.png.
 * Run: mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sets backend.url before the activity is created, so startup requests reach the local
        // backend.
        TestSupport.backend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Runs startup work already posted to the looper, so a dialog it shows exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + texts(activity.getWindow().getDecorView()));
        // The latest dialog may already be dismissed, so only a showing one is printed and drawn.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        write(activity.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                new File("target/screenshots/start.png"));
    }

    private static void layout(View view, int width, int height) {
        // A width of 0 means the view was never laid out; the width is exact and the height is
        // only an upper bound, so short content gives a shorter image.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews with text are printed, one per indented line; Button is a TextView
        // subclass, so button labels appear too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void write(View screen, View dialog, File out) throws Exception {
        layout(screen, 480, 800);
        // The bitmap takes the measured size, so the image height can be under 800.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // the dialog's window lies over the screen, centred, with the screen dimmed behind it
            canvas.drawColor(0x99000000);
            // On 480×800 the dialog gets 432 px of width and up to 400 px of height.
            layout(dialog, screen.getWidth() * 9 / 10, screen.getHeight() / 2);
            // Centres the dialog: for 432×300 on 480×800 the offset is (24, 250).
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getPath());
    }
}
