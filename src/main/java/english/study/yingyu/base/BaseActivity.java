/*
 * Base for the app's screens. onCreate sets the status bar mode and an enter animation, then runs
 * initBeforeContent, sets the getLayoutId layout, binds ButterKnife views and finally calls
 * initData. Bound views are therefore ready in initData but not in initBeforeContent. The class
 * also offers tip dialogs that close after one second and a loading dialog that callers show and
 * dismiss by hand. It sends results for request code 1025 to onSystemPermissionBack. On destroy it
 * unregisters from EventBus and cancels both dialogs.
 */
package english.study.yingyu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import english.fangyi.yingyu.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Activity
 */
public abstract class BaseActivity extends QMUIActivity {

    // 融入qmuiteam的qmui库

    protected Context context;

    /**
     * Animation
     */
    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the back animation pair applies to the closing transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    // 重写此方法，决定是否使用沉浸模式
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸模式（设置状态栏）
        if (isImmersiveEnabled()) {
            // Subclasses that return false from isImmersiveEnabled get dark status bar mode
            // instead.
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        context = this;
        // Animation
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Layout
        initBeforeContent();
        // initBeforeContent runs before this line, so subclasses can adjust the window before the
        // layout is attached.
        setContentView(getLayoutId());
        // Binding has to follow setContentView because the views exist only after the layout is
        // set.
        ButterKnife.bind(this);
        // Data
        initData();
    }

    // 重写此方法，在设置布局之前执行
    protected void initBeforeContent() {

    }

    // 重写此方法，返回布局id
    protected abstract int getLayoutId();

    // 重写此方法，初始化数据
    protected abstract void initData();

    protected void showTipDialog(View view, String tip) {
        // Tip
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        // Uses the fail icon here, while showMessageTip uses the info icon; otherwise both behave
        // the same.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        // Each call replaces the tipDialog reference, so the delayed hide and onDestroy act on the
        // most recent tip only.
        tipDialog = builder.create();
        tipDialog.show();

        // Delay
        view.postDelayed(this::hideTipDialog, 1000);
    }

    // Tip
    private void hideTipDialog() {
        // The null check covers onDestroy having cleared the field before the one-second hide
        // runs. The isShowing check skips a dialog already closed.
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    // 重写此方法，响应返回结果
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack. Other codes get just the super
        // handling.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Checking first lets subclasses that never registered with EventBus share this teardown.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // After the fields are nulled, a pending hideTipDialog finds nothing to dismiss.
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    // Tip
    private QMUITipDialog tipDialog;

    // LoadingDialog
    private QMUITipDialog loadingDialog;

    protected void showLoadingDialog(String tip) {
        // An earlier loading dialog is not dismissed here, so each show should be paired with
        // dismissLoadingDialog before the next show.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // dismiss keeps the reference, so onDestroy can still cancel it. With no dialog ever
        // shown, the call does nothing.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    // Tip
    protected void showMessageTip(View view, String tip) {
        // Tip
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();

        // Delay
        view.postDelayed(this::hideTipDialog, 1000);
    }

}
