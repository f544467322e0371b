/*
 * Callback contract for a splash ad. Each method takes an SDK event, a value, an error or the
 * SplashAD object itself.
 */
package com.pelvedor.ad.gdt_union.listener;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

public interface MSplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    /**
     * Unlike the other callbacks, this one receives the SplashAD instance rather than an event or
     * value.
     */
    void callbackAD(SplashAD ad);
}
