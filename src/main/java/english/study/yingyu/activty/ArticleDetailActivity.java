/*
 * Shows an article stored as an HTML asset in a WebView, with two banner ad slots. start2 passes
 * the model and its file path as extras. initData reads the file through LanguageUtils, and
 * loadArticle cleans the HTML with Jsoup on a new thread. The result is posted back to the main
 * thread through the top bar. A loading dialog is shown first and dismissed on both the success
 * and the failure path.
 */
package english.study.yingyu.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.entity.Tab4Model;
import english.study.yingyu.util.LanguageUtils;
import english.study.yingyu.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The model extra must be present: without it this is null and model.title1 throws.
        Tab4Model model = (Tab4Model) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title1);

        String filePath = getIntent().getStringExtra("filePath");

        // The file is read on the main thread, and only the parsing runs in the background.
        String content = LanguageUtils.readAssetFile(filePath);

        loadArticle(content);
        loadAds(bannerView, bannerView2);
    }

    private void loadArticle(String content) {
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    Document doc = Jsoup.parse(content);

                    Elements elements = doc.getElementsByTag("img");
                    for (Element element : elements) {
                        element.removeAttr("style");
                        // Inline styles are dropped and each image takes full width with automatic
                        // height, so it scales to the WebView.
                        element.attr("width", "100%").attr("height", "auto");
                    }

                    Elements links = doc.getElementsByTag("a");
                    for (Element link : links) {
                        // Links keep their text but lose their targets, so tapping them goes
                        // nowhere.
                        link.removeAttr("href");
                    }

                    Elements oldHint = doc.getElementsByClass("reply-read");
                    if (oldHint != null) {
                        oldHint.remove();
                    }

                    String html = doc.html();

                    // Dialog and WebView calls must run on the main thread, so the result is
                    // posted back through topBar.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // With a null base URL, relative paths in the HTML have no site to
                            // resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });


                } catch (Exception e) {
                    // Any failure while parsing shows a retry message instead of the content.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTipDialog(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    public static void start2(Context context, Tab4Model model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        // The path travels both inside the model and as its own extra; initData reads the separate
        // extra.
        intent.putExtra("filePath", model.filePath);
        context.startActivity(intent);
    }
}
