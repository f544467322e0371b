/*
 * Stand-in for the GDT ad SDK's interstitial ad (no registry serves the SDK; no ad server): it keeps
 * what it is given. loadAD answers on the main looper with onADReceive, onVideoCached,
 * onRenderSuccess (or onNoAD for an empty placement id). show after a load (before one it does
 * nothing) adds the placeholder to the activity's content, then onADOpened, onADExposure and the
 * media listener's onVideoInit, onVideoLoading, onVideoReady(0), onVideoStart; a tap gives
 * onADClicked and closing onADClosed. The placeholder has no price, no video length and no extra info.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public final String token;
    public UnifiedInterstitialMediaListener mediaListener;
    public NegativeFeedbackListener feedbackListener;
    public LoadAdParams loadAdParams;
    private boolean loaded, shown, destroyed;
    private View block;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> tags, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        feedbackListener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void loadAD() {
        AdPlaceholder.post(this::load);
    }

    private void load() {
        AdError error = AdPlaceholder.check(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADReceive();
        listener.onVideoCached();
        listener.onRenderSuccess();
    }

    public void show() {
        AdPlaceholder.post(() -> {
            if (destroyed || shown || !loaded) {
                return;
            }
            shown = true;
            block = AdPlaceholder.show(AdPlaceholder.content(activity), listener::onADClicked, listener::onADClosed);
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoading();
                mediaListener.onVideoReady(0);
                mediaListener.onVideoStart();
            }
        });
    }

    /** Loaded, and neither shown nor destroyed. */
    public boolean isValid() {
        // No expiry is kept, so this stays true until show or destroy, while the GDT SDK's isValid
        // also turns false once a loaded ad has expired.
        return loaded && !shown && !destroyed;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    public void destroy() {
        destroyed = true;
        if (block != null && block.getParent() != null) {
            ((ViewGroup) block.getParent()).removeView(block);
        }
    }
}
