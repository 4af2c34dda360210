/*
 * Binds SettingFragment's six view fields from its inflated layout and clears them again. The
 * constructor fills each field by id and type, and unbind nulls them all.
 */
package english.study.yingyu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

/**
 * An Unbinder the fragment keeps so it can drop its view references later.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each lookup throws, naming its field, if the id is absent or the view isn't of the requested
   * type.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.switchAd = Utils.findRequiredViewAsType(source, R.id.switchAd, "field 'switchAd'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    target.topBar = null;
    target.tvFeedback = null;
    target.tvAgreement = null;
    target.tvPrivacy = null;
    target.tvAbout = null;
    target.switchAd = null;
  }
}
