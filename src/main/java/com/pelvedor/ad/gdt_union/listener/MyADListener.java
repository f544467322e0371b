/*
 * Splash callbacks and rewarded-video callbacks are combined in one interface, so an implementer
 * must supply every method even when it handles only one ad type. The splash methods match
 * MSplashADListener, except that the SplashAD hand-off is named callbackSplashAD.
 */
package com.pelvedor.ad.gdt_union.listener;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface MyADListener {
    //激励视频回调
    void onADExpose();

    /**
     * The reward data arrives as a generic map, and no keys are defined here.
     */
    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onVideoCached();

    void onError(AdError error);

    void onVideoInit();

    void onVideoLoading();

    void onADLoaded();

    void onADShow();

    //SplashAD
    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADExposure();

    /**
     * This overloads the no-argument onADLoaded from the video section and is told apart only by
     * its long parameter.
     */
    void onADLoaded(long expireTimestamp);

    void callbackSplashAD(SplashAD ad);

}
