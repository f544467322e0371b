/*
 * Stand-in for the GDT ad SDK's reward video ad (no registry serves the SDK; no ad server): it
 * keeps what it is given. Answers come on the main looper. loadAD gives onADLoad and onVideoCached
 * (or onError for an empty placement id); showAD after a load puts the placeholder in the activity's
 * content, then onADShow and onADExpose (onError when nothing is loaded); a tap gives onADClick;
 * closing gives onVideoComplete, onReward({transId}) and onADClose.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    public static final int NOT_LOADED = 4002;
    public final String posId;
    public final RewardVideoADListener listener;
    public final boolean videoMuted;
    public final String token;
    public NegativeFeedbackListener feedbackListener;
    public ServerSideVerificationOptions options;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean videoMuted) {
        this(context, posId, listener, videoMuted, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean videoMuted, String token) {
        this.posId = posId;
        this.listener = listener;
        this.videoMuted = videoMuted;
        this.token = token;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        feedbackListener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            AdError error = AdPlaceholder.check(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdPlaceholder.post(() -> {
            if (!loaded) {
                listener.onError(new AdError(NOT_LOADED, "no ad loaded"));
                return;
            }
            loaded = false;
            // The reward comes only when the placeholder is closed, and always then, while the
            // SDK's onReward follows the video being watched long enough, before any close.
            AdPlaceholder.show(AdPlaceholder.content(activity), listener::onADClick, () -> {
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                listener.onReward(reward);
                listener.onADClose();
            });
            listener.onADShow();
            listener.onADExpose();
        });
    }
}
