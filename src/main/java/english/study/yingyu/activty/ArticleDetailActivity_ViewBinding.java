/*
 * Assigns ArticleDetailActivity's top bar, progress web view and both banner frames from the
 * layout by id. A view that is absent or of another type makes binding throw. unbind leaves every
 * field set, so the activity keeps its references after unbinding.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
   public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
      target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
      target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
      target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
   }

   @Override
   public void unbind() {
   }
}
