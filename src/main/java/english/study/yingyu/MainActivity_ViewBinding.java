/*
 * Assigns MainActivity's pager, tab bar and first banner frame from the layout by id, in the style
 * of Butter Knife generated code. Each lookup throws if the view is missing or has another type.
 * unbind does nothing, so the fields keep their views.
 */
package english.study.yingyu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import english.fangyi.yingyu.R;

public class MainActivity_ViewBinding implements Unbinder {
   public MainActivity_ViewBinding(MainActivity target, View source) {
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
   }

   @Override
   public void unbind() {
   }
}
