// Stand-in for the CSJ ad SDK's splash ad (no registry serves the SDK): no ad server. Its view is a
// placeholder block sized from the ad request; it reports onSplashAdShow once the view is attached to
// a window, and closes after COUNTDOWN_MS on screen or when the view is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    /** Close types passed to onSplashAdClose. */
    public static final int CLOSE_TYPE_TAP = 1;
    public static final int CLOSE_TYPE_COUNTDOWN = 2;
    /** How long the ad stays on screen before it closes by itself. */
    public static final long COUNTDOWN_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = () -> close(CLOSE_TYPE_COUNTDOWN);
    private final MediationManager mediationManager = new MediationManager();
    private final View splashView;
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        float density = context.getResources().getDisplayMetrics().density;
        splashView = TTAdNative.placeholderView(context);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(
                size(slot.getImgAcceptedWidth(), slot.getExpressViewAcceptedWidth(), density),
                size(slot.getImgAcceptedHeight(), slot.getExpressViewAcceptedHeight(), density)));
        splashView.setOnClickListener(v -> {
            if (!closed && listener != null) {
                listener.onSplashAdClick(this);
            }
            close(CLOSE_TYPE_TAP);
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (closed) {
                    return;
                }
                if (!shown) {
                    shown = true;
                    if (listener != null) {
                        listener.onSplashAdShow(CSJSplashAd.this);
                    }
                }
                handler.removeCallbacks(countdown);
                handler.postDelayed(countdown, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(countdown);
            }
        });
    }

    /** The size in px: the px size when given, else the dp size, else the whole parent. */
    private static int size(int px, float dp, float density) {
        if (px > 0) {
            return px;
        }
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countdown);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Releases the ad: no more callbacks after destroy(). */
    public class MediationManager {
        public void destroy() {
            closed = true;
            listener = null;
            handler.removeCallbacks(countdown);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
