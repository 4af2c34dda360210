/*
 * Shows a consent dialog that can't be cancelled, whose message links to the user agreement and
 * the privacy policy, and records agreement so later launches skip it. showIfFirstLaunch reads the
 * "first" flag in the "LuckyPrivacy" preferences and shows the dialog only while that flag is
 * absent or true. Agreeing writes false and then calls the callback, while refusing leaves the
 * flag untouched, so the dialog returns on the next check. The message gets clickable blue spans
 * over fixed character offsets, built in onCreate and rebuilt on every show.
 */
package english.study.yingyu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog  {

    private Button positiveButton;
    private Button negativeButton;
    private TextView messageText;
    private TextView userAgreementText;
    private TextView privacyPolicyText;

    public Callback listener;

    public PrivacyDialog(Context context, Callback event) {
        super(context, R.style.CustomDialog);
        this.listener = event;
    }

    /**
     * Finds views in the layout set in onCreate, so it must run after setContentView; the two
     * separate link labels open the same pages as the spans in the message.
     */
    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        messageText = findViewById(R.id.message);

        userAgreementText = findViewById(R.id.tv2);
        privacyPolicyText = findViewById(R.id.tv4);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        userAgreementText.setOnClickListener(this::onUserAgreementClick);
        privacyPolicyText.setOnClickListener(this::onPrivacyPolicyClick);

        // Offsets count chars: 《 is at 8 and 》 at 13, so 9–13 covers the four characters 用户协议, and
        // 16–20 covers 隐私政策 after 《 at 15; changing any text before them shifts both ranges.
        spannable.setSpan(agreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannable);

        int color = Color.parseColor("#0000FF");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        int color2 = Color.parseColor("#0000FF");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);

        spannable.setSpan(foregroundColorSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // the two names would show blue but do nothing.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spannable);
    }

    private void bindListeners() {
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    /**
     * The flag is written before the callback, so a check made inside onAgree already sees the
     * agreement; apply saves to disk in the background.
     */
    private void onPositiveClick(View v) {
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).apply();
        listener.onAgree();
        dismiss();
    }

    private void onNegativeClick(View v) {
        listener.onRefuse();
        dismiss();
    }

    private void onUserAgreementClick(View v) {
        PrivacyActivity.start(getContext(), 1);
    }

    private void onPrivacyPolicyClick(View v) {
        PrivacyActivity.start(getContext(), 0);
    }

    /**
     * Repeats the message steps of initViews on a new builder each time, so repeated calls don't
     * stack spans on an old buffer.
     */
    private void applySpannableText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        spannable.setSpan(agreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannable);

        int color = Color.parseColor("#0000FF");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        int color2 = Color.parseColor("#0000FF");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);

        spannable.setSpan(foregroundColorSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spannable);
    }


    /**
     * Returns true when the dialog was shown; a missing key counts as a first launch because the
     * default is true.
     */
    public static boolean showIfFirstLaunch(Context context, Callback event) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .getBoolean("first", true);
        if (first) {
            new PrivacyDialog(context, event).show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps can't close it, so only the two buttons end the dialog and
        // fire the callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
        applySpannableText();
        bindListeners();
    }

    /**
     * On the first show, super.show() runs onCreate, which finds messageText; calling
     * applySpannableText before it would meet a null view.
     */
    @Override
    public void show() {
        super.show();
        applySpannableText();
    }

    public interface Callback {
        void onAgree();

        void onRefuse();
    }
}
