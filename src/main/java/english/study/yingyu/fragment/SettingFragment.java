package english.study.yingyu.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.AboutActivity;
import english.study.yingyu.activty.FeedbackActivity;
import english.study.yingyu.activty.PrivacyActivity;
import english.study.yingyu.ad.AdSdkManager;
import english.study.yingyu.base.BaseFragment;

/**
 * Mine tab: feedback, user agreement, privacy policy, about, and the personalised-ads switch.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.switchAd)
    SwitchCompat switchAd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");

        tvFeedback.setOnClickListener(v -> startActivity(new Intent(context, FeedbackActivity.class)));
        // Type 1 is the user agreement, type 0 the privacy policy.
        tvAgreement.setOnClickListener(v -> PrivacyActivity.start(context, 1));
        tvPrivacy.setOnClickListener(v -> PrivacyActivity.start(context, 0));
        tvAbout.setOnClickListener(v -> startActivity(new Intent(context, AboutActivity.class)));

        // The stored state is shown before the listener is set, so only a user flip saves it.
        switchAd.setChecked(AdSdkManager.isAdOpen());
        switchAd.setOnCheckedChangeListener((buttonView, isChecked) -> AdSdkManager.setAdOpen(isChecked));
    }
}
