/*
 * Assigns AboutActivity's top bar and version text view by id. A missing or wrongly typed view
 * throws during binding, and unbind does nothing.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

public class AboutActivity_ViewBinding implements Unbinder {
   public AboutActivity_ViewBinding(AboutActivity target, View source) {
      target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
      target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
   }

   @Override
   public void unbind() {
   }
}
