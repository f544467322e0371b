/*
 * Stand-in for the GDT ad SDK's banner view (no registry serves the SDK; no ad server): a view that
 * keeps what it is given. loadAD logs the placement id, then on the main looper shows the
 * placeholder ad inside the view and answers onADReceive (or onNoAD for an empty placement id); a
 * tap on the placeholder gives onADClicked and closing it onADClosed.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;
    public final String token;
    public NegativeFeedbackListener feedbackListener;
    public LoadAdParams loadAdParams;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> tags, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        feedbackListener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void loadAD() {
        Log.i("UnifiedBannerView", "loadAD " + posId);
        AdPlaceholder.post(() -> {
            AdError error = AdPlaceholder.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            AdPlaceholder.show(this, listener::onADClicked, listener::onADClosed);
            listener.onADReceive();
        });
    }
}
