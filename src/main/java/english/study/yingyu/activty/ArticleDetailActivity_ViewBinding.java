package english.study.yingyu.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
   /**
    * Fields are bound by id; the web view has to be a ProgressWebView.
    */
   public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
      target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
      target.webView = c.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
      target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
      target.bannerView2 = c.c(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
   }
}
