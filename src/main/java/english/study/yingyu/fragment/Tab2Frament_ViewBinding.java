/*
 * Connects the inflated layout to Tab2Frament's list1 field when constructed, and clears that
 * field on unbind.
 */
package english.study.yingyu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import english.fangyi.yingyu.R;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    this.target = target;
    // Throws if the layout has no RecyclerView with id list1, so a renamed id fails at bind time
    // instead of leaving the field null.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  /**
   * Clears the bound fields, so the fragment no longer holds the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    target.list1 = null;
  }
}
