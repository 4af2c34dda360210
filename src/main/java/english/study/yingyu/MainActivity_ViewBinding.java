package english.study.yingyu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import english.fangyi.yingyu.R;

public class MainActivity_ViewBinding implements Unbinder {
   /**
    * Each field is looked up by view id and checked against the expected type.
    */
   public MainActivity_ViewBinding(MainActivity target, View source) {
      target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
   }
}
