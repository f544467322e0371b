/*
 * Stand-in for the GDT ad SDK's banner view (no registry serves the SDK; no ad server): an empty
 * view that keeps what it is given. The app never loads it, so it has no load call.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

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
}
