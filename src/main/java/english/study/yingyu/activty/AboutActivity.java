/*
 * About screen: sets the top bar title, makes the right-hand top bar button close the screen, and
 * shows a version label.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener((view) -> onBackClicked(view));
        // The version text is the fixed string V1.1 and is not read from the package, so it
        // changes only by editing this line.
        version.setText("V" + "1.1");
    }

    private void onBackClicked(View view) {
        this.finish();
    }

}
