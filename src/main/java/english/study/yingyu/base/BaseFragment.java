/*
 * Base for the app's fragments. onCreateView stores the host activity and context, inflates the
 * getLayoutId layout, binds ButterKnife to it and calls initViews. onViewCreated then calls
 * lazyLoad, but only the first time for each instance. The class also shows a one-second info tip
 * and sends results for request code 1025 to onSystemPermissionBack. On destroy it unregisters
 * from EventBus and cancels its dialogs.
 */
package english.study.yingyu.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * com.qmuiteam.qmui.arch.QMUIFragment
 * <p>
 * Fragment
 */
public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;

    private QMUITipDialog tipDialog;

    @Override
    protected View onCreateView() {
        // 获取Context
        activity = getActivity();
        // activity and context are set only here, so subclass code that runs before the view is
        // created sees them as null.
        context = getContext();

        // 加载布局
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // initViews runs after binding, so ButterKnife fields are ready inside it.
        initViews();

        return root;
    }

    // 重写此方法，返回布局id
    protected abstract int getLayoutId();

    // 重写此方法，初始化控件
    protected void initViews() {

    }

    // 重写此方法，加载数据
    protected void lazyLoad() {

    }

    protected void showTipDialog(View view, String tip) {
        // Tip
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        // Each call replaces tipDialog, so the delayed hide and onDestroy act on the newest tip
        // only.
        tipDialog.show();

        // Delay
        view.postDelayed(this::hideTipDialog, 1000);
    }

    // Tip
    private void hideTipDialog() {
        // The null check covers onDestroy having already cleared the field before the delayed hide
        // fires.
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // lazyLoad runs once per fragment instance, on the first onViewCreated call, not on every
        // later one.
        if (needsLazyLoad) {
            lazyLoad();
            needsLazyLoad = false;
        }
    }

    // 重写此方法，响应返回结果
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    /**
     * The flag belongs to each instance. Once it is false, recreating the same fragment's view
     * skips lazyLoad.
     */
    private boolean needsLazyLoad = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is sent on to onSystemPermissionBack.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Checking registration first lets fragments that never subscribed to EventBus use the
        // same teardown.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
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

    // LoadingDialog
    private QMUITipDialog loadingDialog;

}
