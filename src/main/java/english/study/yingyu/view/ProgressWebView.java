/*
 * A WebView with a thin progress bar added as a child along its top. Its WebChromeClient shows the
 * bar and sets its value on each progress report, and hides it once the load reaches 100.
 */
package english.study.yingyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView with a thin ProgressView along its top edge that follows the page load and hides at 100.
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // A 4 dp height converted to pixels, for example 12 px at density 3.0.
        int height = (int) (4 * context.getResources().getDisplayMetrics().density);
        addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Any later setWebChromeClient call replaces this client, and the bar then stops following
        // the load.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shown again whenever progress drops under 100, so a new load brings the bar
                // back.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
