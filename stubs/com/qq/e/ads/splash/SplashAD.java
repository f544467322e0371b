/*
 * Stand-in for the GDT ad SDK's splash ad (no registry serves the SDK; no ad server): it keeps what
 * it is given. fetchAndShowIn answers on the main looper: onADLoaded (expiry 30 minutes on), the
 * placeholder in the container, onADPresent, onADExposure, onADTick(5000); a tap on the placeholder
 * gives onADClicked and closing it onADDismissed; an empty placement id gives onNoAD.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {
    public final String posId;
    public final SplashADListener listener;
    public final int fetchDelay;
    public final String token;
    public LoadAdParams loadAdParams;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        this.token = token;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdPlaceholder.post(() -> {
            AdError error = AdPlaceholder.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            AdPlaceholder.show(container, listener::onADClicked, listener::onADDismissed);
            listener.onADPresent();
            listener.onADExposure();
            // One tick of 5000 and no dismissal on its own, while the SDK's splash ticks down
            // repeatedly and dismisses itself when the time runs out.
            listener.onADTick(5000);
        });
    }
}
