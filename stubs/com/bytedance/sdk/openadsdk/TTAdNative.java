// Stand-in for the CSJ ad SDK's ad loader (no registry serves the SDK): no ad server. It serves one
// placeholder ad for any non-empty ad unit id and an error for an empty one, always on the main
// looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Loads a splash ad: onSplashLoadSuccess, then onSplashRenderSuccess, or onSplashLoadFail. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(CSJAdError.CODE_EMPTY_CODE_ID, CSJAdError.MSG_EMPTY_CODE_ID));
                return;
            }
            // Nothing after the id check can fail here, so onSplashRenderFail is never called and
            // both successes arrive in one main-looper task; the SDK loads from its server and can
            // report a render failure.
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /** Loads a full-screen video ad: onFullScreenVideoAdLoad, then onFullScreenVideoCached(ad), or onError. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(CSJAdError.CODE_EMPTY_CODE_ID, CSJAdError.MSG_EMPTY_CODE_ID);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** The placeholder content of every ad: a solid block with the word "Ad", tappable. */
    static TextView placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF607D8B);
        view.setClickable(true);
        return view;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
