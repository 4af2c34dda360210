/*
 * Entry screen that gates the launch on the privacy dialog, then hands off to LauncherActivity and
 * closes itself.
 */
package english.study.yingyu.activty;

import android.content.Intent;

import english.fangyi.yingyu.R;
import english.study.yingyu.base.BaseActivity;
import english.study.yingyu.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_start_ui;
  }

  @Override
  protected void initData() {
    boolean firstTime = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.Callback() {
      @Override
      public void onAgree() {
        startActivity(new Intent(StartActivity.this, LauncherActivity.class));
        finish();
      }

      @Override
      public void onRefuse() {
        finish();
      }
    });
    // When showIfFirstLaunch returns true, navigation is left to the callbacks (agree opens
    // LauncherActivity, refuse just closes), so that path returns without finishing here.
    if (!firstTime) startActivity(new Intent(this, LauncherActivity.class));
    else return;
    finish();
  }
}
