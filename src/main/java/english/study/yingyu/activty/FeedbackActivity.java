/*
 * Feedback form. The back button closes the screen, and the submit button checks only that the
 * input is not empty. Empty input shows an error tip anchored to the input field; otherwise a
 * thank-you toast appears and the screen closes. Views are fetched through findViewCached, which
 * keeps each view after its first lookup.
 */
package english.study.yingyu.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import english.fangyi.yingyu.R;
import english.study.yingyu.ViewIds;
import english.study.yingyu.base.BaseActivity;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
   /**
    * Raw map from boxed view id to View, created on first use.
    */
   private HashMap viewCache;

   /**
    * Static helper that forwards to the inherited showMessageTip.
    */
   public static final void showError(FeedbackActivity activity, View view, String msg) {
      activity.showMessageTip(view, msg);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_feedback;
   }

   @Override
   protected void initData() {
      this.findViewCached(ViewIds.backButton).setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FeedbackActivity.this.finish();
         }
      });
      this.findViewCached(ViewIds.submitButton).setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // TextUtils.isEmpty treats null and zero-length text as empty; text made only of
            // spaces passes.
            if (TextUtils.isEmpty(((EditText) FeedbackActivity.this.findViewCached(ViewIds.feedbackInput)).getText())) {
               FeedbackActivity.showError(FeedbackActivity.this, FeedbackActivity.this.findViewCached(ViewIds.feedbackInput), "建议反馈不能为空");
            } else {
               Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
               FeedbackActivity.this.finish();
            }
         }
      });
   }

   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      View view = (View) this.viewCache.get(id);
      // When findViewById returns null, the null is stored, and because get then yields null, the
      // next call looks the view up again.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }
}
