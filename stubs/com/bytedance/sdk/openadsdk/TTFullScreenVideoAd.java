package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: a full-screen dialog with a plain view in
 * place of the video. The "video" completes after 5 seconds; closing the dialog reports onAdClose.
 */
public class TTFullScreenVideoAd {

    /**
     * A fixed five-second timer, unlike a real ad, whose completion follows the length of the
     * actual video.
     */
    private static final long VIDEO_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    };

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Here a full-screen Dialog over the given activity, holding a text label and two buttons,
     * takes the place of the video that the Pangle SDK plays in its own activity.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            if (listener != null) {
                listener.onSkippedVideo();
            }
            dialog.dismiss();
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
            handler.postDelayed(complete, VIDEO_MS);
        });
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(complete);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
