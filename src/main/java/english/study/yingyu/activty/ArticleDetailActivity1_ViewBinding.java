/*
 * Assigns ArticleDetailActivity1's top bar, image view, body text view and two banner containers
 * by id. Each lookup throws if the view is missing or has another type. The banner fields are
 * plain ViewGroup, so any container class in the layout fits. unbind does nothing, so the fields
 * keep their views.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
   public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 target, View source) {
      target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
      target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
      target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
      target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", ViewGroup.class);
   }

   @Override
   public void unbind() {
   }
}
