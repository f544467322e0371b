// Stand-in for the CSJ ad SDK's full-screen video ad (no registry serves the SDK): no ad server and
// no video. Showing it puts a full-size placeholder block over the activity's content (reports
// onAdShow); a tap on the block removes it (reports onAdClose). It shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = TTAdNative.placeholderView(activity);
        // A tap closes it; onVideoComplete, onSkippedVideo and onAdVideoBarClick never fire here,
        // while the SDK plays a video and reports its end or skip.
        view.setOnClickListener(v -> {
            content.removeView(view);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
