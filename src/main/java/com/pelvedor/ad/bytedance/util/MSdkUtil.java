/*
 * Wraps the ad SDK's manager: both methods build an AdSlot for one unit id, start an asynchronous
 * load on a fresh TTAdNative, and return that loader at once.
 */
package com.pelvedor.ad.bytedance.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads the CSJ ads: each call creates an ad loader for the context, sends it one ad request and
 * returns the loader. The results arrive through the listener.
 */
public class MSdkUtil {

    /**
     * Loads a full-screen video ad for the given unit id.
     */
    public static TTAdNative loadInterstitialFullAd(Context context, String codeId, TTAdNative.FullScreenVideoAdListener listener) {
        // A new loader is made on every call; nothing is cached here, so the caller keeps the
        // returned one.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, listener);
        return adNative;
    }

    /**
     * Loads a splash ad for the given unit id, sized to the given area (in dp and in px).
     */
    public static TTAdNative loadSplashAd(Activity activity, String codeId, float widthDp, float heightDp,
                                          int widthPx, int heightPx, TTAdNative.CSJSplashAdListener listener) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // setExpressViewAcceptedSize takes dp and setImageAcceptedSize takes px, which is why the
        // area comes in both units.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        adNative.loadSplashAd(adSlot, listener);
        return adNative;
    }
}
