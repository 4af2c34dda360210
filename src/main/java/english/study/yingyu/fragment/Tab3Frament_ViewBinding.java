/*
 * Fills Tab3Frament's list1 and topBar fields from the inflated layout when constructed, and sets
 * both back to null on unbind.
 */
package english.study.yingyu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

public class Tab3Frament_ViewBinding implements Unbinder {
  private Tab3Frament target;

  public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has another type, instead of leaving the
    // field null for later code to trip over.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  /**
   * Clears the bound fields, so the fragment no longer holds the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    target.list1 = null;
    target.topBar = null;
  }
}
