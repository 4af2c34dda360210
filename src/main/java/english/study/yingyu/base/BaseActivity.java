package english.study.yingyu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.e_2;

import english.fangyi.yingyu.R;

import g.d.a.o.l_2;

/**
 * Activity
 */
public abstract class BaseActivity extends b {

    // 融入qmuiteam的qmui库

    protected Context context;

    /**
     * Animation
     */
    @Override
    public void finish() {
        // The back animation must be set right after finish() to replace the default exit
        // transition.
        super.finish();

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
            // Chooses between the two status bar modes before the layout is set.
            l_2.m(this);
        } else {
            l_2.l(this);
        }

        context = this;
        // Animation
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Layout
        initBeforeContent();
        // initBeforeContent runs before setContentView so subclasses can set window features;
        // ButterKnife needs the layout set first.
        setContentView(getLayoutId());
        ButterKnife.a(this);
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
        e_2.a builder = new e_2.a(this);
        // Uses dialog type 3 here, while showMessageTip uses type 4; otherwise both behave the
        // same.
        builder.f(3);
        builder.g(tip);
        tipDialog = builder.a();
        tipDialog.show();

        // Delay
        view.postDelayed(this::hideTipDialog, 1000);
    }

    // Tip
    private void hideTipDialog() {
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
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        if (org.greenrobot.eventbus.c.c().j(this)) {
            org.greenrobot.eventbus.c.c().r(this);
        }
        super.onDestroy();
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
    private e_2 tipDialog;

    // LoadingDialog
    private e_2 loadingDialog;

    protected void showLoadingDialog(String tip) {
        // A previous loading dialog is dropped without being dismissed, so callers should dismiss
        // it before showing another.
        loadingDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Only dismisses; the dialog object is kept until onDestroy cancels it.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    // Tip
    protected void showMessageTip(View view, String tip) {
        // Tip
        e_2.a builder = new e_2.a(this);
        builder.f(4);
        builder.g(tip);
        tipDialog = builder.a();
        tipDialog.show();

        // Delay
        view.postDelayed(this::hideTipDialog, 1000);
    }

}
