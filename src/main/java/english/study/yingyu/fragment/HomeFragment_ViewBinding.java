package english.study.yingyu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

/**
 * Binds HomeFragment's eight view fields to the views of its inflated layout, then clears them.
 * Utils.findRequiredViewAsType throws, naming the field in its message, when an id is missing or
 * its view has another type. unbind nulls every field so the fragment holds no views after they
 * are destroyed.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields the constructor fills and unbind clears.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;
    // The quoted field name only labels the error when the lookup fails.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.btnFrom = Utils.findRequiredViewAsType(source, R.id.btnFrom, "field 'btnFrom'", Button.class);
    target.btnTo = Utils.findRequiredViewAsType(source, R.id.btnTo, "field 'btnTo'", Button.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.btnTranslate = Utils.findRequiredViewAsType(source, R.id.btnTranslate, "field 'btnTranslate'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
  }

  /**
   * An override of unbind must call this one so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Each field bound in the constructor is nulled here, so a field added there must be added
    // here too.
    target.topBar = null;
    target.btnFrom = null;
    target.btnTo = null;
    target.etInput = null;
    target.btnTranslate = null;
    target.tvResult = null;
    target.btnCopy = null;
    target.btnShare = null;
  }
}
