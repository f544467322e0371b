/*
 * Builds ad objects from the com.qq.e SDK (banner, interstitial, native, native express, reward
 * video and splash) through overloads that funnel into one full factory per kind, which picks the
 * token or no-token constructor. loadBannerAd, loadRewardVideoAD and loadInterstitialAD sit on top
 * of these factories: each builds an ad with its own listener and calls loadAD. The reward video
 * and interstitial loaders also call show from inside a callback, once the ad is loaded or
 * rendered. loadSplashAd instead hands the built SplashAD to its listener. Banner and interstitial
 * ads also get a LoadAdParams from getLoadAdParams, tagged with the ad kind, and getOrientation
 * maps a display rotation to a requested screen orientation.
 */
package com.pelvedor.ad.gdt_union.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.pelvedor.ad.gdt_union.listener.MSplashADListener;
import com.pelvedor.ad.gdt_union.listener.MyADListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Static factories over the com.qq.e ad SDK. Any factory that casts context to Activity needs an
 * Activity; any other Context throws ClassCastException. A null or empty token always selects
 * the SDK constructor that does not take it.
 */
public class MSdkUtil2 {
    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = "AzureMSdkUtil";

    /**
     * Forwards the ids unchanged to ConfigUtils.init; this class keeps no copy of them.
     */
    public static void initSdk(Context context, String appId, String placementId) {
        ConfigUtils.init(context, appId, placementId);
    }

    /**
     * Tokenless form; the null token reaches the three-argument constructor through the isEmpty
     * check in the overload below.
     */
    public static NativeUnifiedAD getNativeAD(Context context, String placementId, NativeADUnifiedListener listener) {
        return getNativeAD(context, placementId, null, listener);
    }

    /**
     * The context must be an Activity. token is forwarded only when it is non-empty, so an
     * empty string never reaches the SDK constructor.
     */
    public static NativeUnifiedAD getNativeAD(Context context, String placementId, String token, NativeADUnifiedListener listener) {
        NativeUnifiedAD nativeUnifiedAD;
        if (!TextUtils.isEmpty(token)) {
            nativeUnifiedAD = new NativeUnifiedAD((Activity) context, placementId, listener, token);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD((Activity) context, placementId, listener);
        }
        return nativeUnifiedAD;
    }

    /**
     * Tokenless form, chaining through the token overload to the one that takes an explicit
     * ADSize.
     */
    public static NativeExpressAD getNativeExpressAD(Context context, String placementId, NativeExpressAD.NativeExpressADListener listener) {
        return getNativeExpressAD(context, placementId, null,listener);

    }

    public static NativeExpressAD getNativeExpressAD(Context context, String placementId,String token, NativeExpressAD.NativeExpressADListener listener) {
        // Supplies a fixed ADSize of -1 by -2 for callers that give no size; the values go to the
        // SDK as they are.
        return getNativeExpressAD(context,placementId,token, new ADSize(-1, -2), listener);
    }

    /**
     * Uses the same token rule as getNativeAD; size is passed to either constructor exactly as
     * given.
     */
    public static NativeExpressAD getNativeExpressAD(Context context, String placementId,  String token,ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        NativeExpressAD nativeExpressAD ;
        if (!TextUtils.isEmpty(token)) {
            nativeExpressAD = new NativeExpressAD((Activity) context, size, placementId, listener, token);
        } else {
            nativeExpressAD = new NativeExpressAD((Activity) context, size, placementId, listener);
        }
        return nativeExpressAD;
    }

    /**
     * Formats state, duration and current position into one brace-wrapped string, e.g. state 1,
     * duration 30000 and position 1200 give {state:1,duration:30000,position:1200}; a null player
     * yields null rather than a string.
     */
    private String getVideoInfo(AdData.VideoPlayer player) {
        if (player == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{state:").append(player.getVideoState());
        builder.append(",").append("duration:").append(player.getDuration());
        builder.append(",").append("position:").append(player.getCurrentPosition());
        builder.append("}");
        return builder.toString();
    }

    /**
     * Summarises title, desc and pattern type from the view's bound AdData, and logs eCPM level,
     * eCPM, video duration and two extra-info entries; returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder info = new StringBuilder();
            info.append("title:").append(adData.getTitle()).append(",");
            info.append("desc:").append(adData.getDesc()).append(",");
            info.append("patternType:").append(adData.getAdPatternType());
            // pattern type 2 is a video ad
            if (adData.getAdPatternType() == 2) {
                // When the VideoPlayer property is absent, getVideoInfo returns null, which
                // StringBuilder appends as the text "null".
                info.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }

            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " + adData.getECPM()
                    + ", videoDuration = " + adData.getVideoDuration() + ", testExtraInfo:" + adData.getExtraInfo().get("mp") + ", request_id:"+adData.getExtraInfo().get("request_id"));
            return info.toString();
        }
        return null;
    }

    /**
     * The SplashAD is built and passed to callbackAD before any SDK callback can fire, so
     * mSplashADListener must be non-null; each of the seven splash callbacks is forwarded
     * unchanged.
     */
    public static void loadSplashAd(Context context, String placementId, Integer fetchDelay, String token, MSplashADListener mSplashADListener) {
        mSplashADListener.callbackAD(getSplashAd(context, placementId, fetchDelay,token, new SplashADListener() {
            @Override
            public void onADDismissed() {
                mSplashADListener.onADDismissed();
            }

            @Override
            public void onNoAD(AdError adError) {
                mSplashADListener.onNoAD(adError);
            }

            @Override
            public void onADPresent() {
                mSplashADListener.onADPresent();
            }

            @Override
            public void onADClicked() {
                mSplashADListener.onADClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                mSplashADListener.onADTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                mSplashADListener.onADExposure();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                mSplashADListener.onADLoaded(expireTimestamp);
            }
        }));
    }

    public static SplashAD getSplashAd(Context context, String placementId, Integer fetchDelay, SplashADListener listener) {
        return getSplashAd(context, placementId, fetchDelay, null, listener);
    }

    /**
     * A null fetchDelay becomes 0 in both branches, e.g. null gives 0 and 3000 stays 3000. The
     * token is logged before the isEmpty check, so a null token logs as "null".
     */
    public static SplashAD getSplashAd(Context context, String placementId, Integer fetchDelay, String token, SplashADListener listener) {
        Log.d(TAG, "getSplashAd: BiddingToken " + token);
        return !TextUtils.isEmpty(token) ? new SplashAD((Activity) context, placementId, listener, fetchDelay == null ? 0 : fetchDelay, token) : new SplashAD((Activity) context, placementId, listener, fetchDelay == null ? 0 : fetchDelay);
    }
    //    ----------------------------------Banner----------------------------------
    public static void loadBannerAd(Context context, String placementId, String appId) {
        // The six banner callbacks do nothing, so only a complaint success produces any output;
        // the view is loaded as soon as it is built.
        getBannerAd(context, placementId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        }, new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i(TAG, "onComplainSuccess");
            }
        }).loadAD();
    }

    public static UnifiedBannerView getBannerAd(Context context, String placementId, UnifiedBannerADListener listener, NegativeFeedbackListener feedbackListener) {
        return getBannerAd(context, placementId, null, listener, feedbackListener);
    }

    /**
     * With a token, the fourth constructor argument is null. The feedback listener and the
     * "banner" load params are set after construction, on whichever view was built.
     */
    public static UnifiedBannerView getBannerAd(Context context, String placementId, String token, UnifiedBannerADListener listener, NegativeFeedbackListener feedbackListener) {
        UnifiedBannerView adView = !TextUtils.isEmpty(token) ? new UnifiedBannerView((Activity) context, placementId, listener, null, token) :
                new UnifiedBannerView((Activity) context, placementId, listener);
        adView.setNegativeFeedbackListener(feedbackListener);
        adView.setLoadAdParams(getLoadAdParams("banner"));
        return adView;
    }

    //    ----------------------------------激励视频----------------------------------
    public static void loadRewardVideoAD(Context context, String placementId, final MyADListener myADListener) {
        // Each callback forwards to MyADListener before logging, so an exception thrown by the
        // listener skips the log line. The ad is loaded first and shown once onADLoad comes; that
        // showAD call casts context, so it must be an Activity, even though RewardVideoAD itself
        // accepts any Context.
        final RewardVideoAD[] rewardVideoAD = new RewardVideoAD[1];
        // The one-element array gives the anonymous listener a final reference to an ad that
        // exists only after getRewardVideoAD returns; the listener reads the slot at callback
        // time, not at construction.
        rewardVideoAD[0] = getRewardVideoAD(context, placementId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                myADListener.onADLoaded();
                Log.i(TAG, "onADLoad");
                rewardVideoAD[0].showAD((Activity) context);
            }

            @Override
            public void onVideoCached() {
                myADListener.onVideoCached();
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                myADListener.onADShow();
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                myADListener.onADExpose();
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                myADListener.onReward(map);
                Log.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                myADListener.onADClick();
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                myADListener.onVideoComplete();
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                myADListener.onADClose();
                Log.i(TAG, "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                myADListener.onError(adError);
                Log.e(TAG, "onError + " + adError.getErrorCode() + adError.getErrorMsg());
            }
        }, new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i(TAG, "onComplainSuccess");
            }
        });
        // Loading starts only after the array slot is filled, so onADLoad always finds the ad to
        // show.
        rewardVideoAD[0].loadAD();
    }

    /**
     * The default options are built fresh on each call from two fixed strings; the token is null
     * and the video is unmuted.
     */
    public static RewardVideoAD getRewardVideoAD(Context context, String placementId, RewardVideoADListener rewardVideoADListener, NegativeFeedbackListener feedbackListener) {
        return getRewardVideoAD(context, placementId, null, false, new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build(), rewardVideoADListener, feedbackListener);
    }

    /**
     * Like the overload below it, this passes a null token and leaves the video unmuted.
     */
    public static RewardVideoAD getRewardVideoAD(Context context, String placementId, ServerSideVerificationOptions options, RewardVideoADListener rewardVideoADListener, NegativeFeedbackListener feedbackListener) {
        return getRewardVideoAD(context, placementId, null, false, options, rewardVideoADListener, feedbackListener);
    }

    /**
     * The token stays null; only the mute flag comes from the caller.
     */
    public static RewardVideoAD getRewardVideoAD(Context context, String placementId, boolean videoMuted, ServerSideVerificationOptions options, RewardVideoADListener rewardVideoADListener, NegativeFeedbackListener feedbackListener) {
        return getRewardVideoAD(context, placementId, null, videoMuted, options, rewardVideoADListener, feedbackListener);
    }

    /**
     * This is the only factory that passes context uncast to its constructor. Options and the
     * feedback listener are applied to whichever constructor ran. A null or empty token takes
     * the shorter constructor.
     */
    public static RewardVideoAD getRewardVideoAD(Context context, String placementId, String token, boolean videoMuted, ServerSideVerificationOptions options, RewardVideoADListener rewardVideoADListener, NegativeFeedbackListener feedbackListener) {
        RewardVideoAD rewardVideoAD;
        // Logs the token as given, before the empty check, so a null token shows as "null".
        Log.d(TAG, "getRewardVideoAD: BiddingToken " + token);
        if (!TextUtils.isEmpty(token)) {
            rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, videoMuted, token);
        } else {
            rewardVideoAD = new RewardVideoAD(context, placementId, rewardVideoADListener, videoMuted);
        }
        // Both setters run on either constructor's result, and the options and feedback listener
        // are passed on exactly as the caller gave them.
        rewardVideoAD.setNegativeFeedbackListener(feedbackListener);
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    //----------------------------------插屏----------------------------------
    public static void loadInterstitialAD(Context context, String placementId, final MyADListener myADListener) {
        // Only onVideoInit and onVideoLoading reach MyADListener; the other seven media callbacks
        // only log.
        final UnifiedInterstitialMediaListener unifiedInterstitialMediaListener = new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                myADListener.onVideoInit();
                Log.d(TAG, "onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                myADListener.onVideoLoading();
                Log.d(TAG, "onVideoLoading");
            }

            @Override
            public void onVideoReady(long videoDuration) {
                Log.d(TAG, "onVideoReady");
            }

            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d(TAG, "onVideoError");
            }

            @Override
            public void onVideoPageOpen() {
                Log.d(TAG, "onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                Log.d(TAG, "onVideoPageClose");
            }
        };
        /**
         * 加载全屏插屏广告
         */
        final UnifiedInterstitialAD[] unifiedInterstitialAD = new UnifiedInterstitialAD[1];
        // An explicit null token selects the three-argument constructor. The same one-element
        // array lets onRenderSuccess reach the ad, so show runs after rendering rather than on
        // receive. Every other ad callback only logs, so myADListener hears only the two forwarded
        // media events.
        unifiedInterstitialAD[0] = getInterstitialAD(context, placementId, null, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.d(TAG, "onADReceive");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD");
            }

            @Override
            public void onADOpened() {
                Log.d(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                Log.d(TAG, "onRenderSuccess");
                unifiedInterstitialAD[0].show();
            }

            @Override
            public void onRenderFail() {
                Log.d(TAG, "onRenderFail");
            }
        }, unifiedInterstitialMediaListener, new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i(TAG, "onComplainSuccess");
            }
        });
        // As with the reward video, loadAD runs after the slot is set, so onRenderSuccess finds
        // the ad to show.
        unifiedInterstitialAD[0].loadAD();
    }

    public static UnifiedInterstitialAD getInterstitialAD(Context context, String placementId, UnifiedInterstitialADListener unifiedInterstitialADListener, UnifiedInterstitialMediaListener unifiedInterstitialMediaListener, NegativeFeedbackListener feedbackListener) {
        return getInterstitialAD(context, placementId, null, unifiedInterstitialADListener, unifiedInterstitialMediaListener, feedbackListener);
    }

    /**
     * With a token, the fourth constructor argument is null. The feedback listener, the media
     * listener and the "interstitial" load params are then set on either result.
     */
    public static UnifiedInterstitialAD getInterstitialAD(Context context, String placementId, String token, UnifiedInterstitialADListener unifiedInterstitialADListener, UnifiedInterstitialMediaListener unifiedInterstitialMediaListener, NegativeFeedbackListener feedbackListener) {
        UnifiedInterstitialAD unifiedInterstitialAD;
        Log.d(TAG, "getIAD: BiddingToken " + token);
        if (!TextUtils.isEmpty(token)) {
            unifiedInterstitialAD = new UnifiedInterstitialAD((Activity) context, placementId, unifiedInterstitialADListener, null, token);
        } else {
            unifiedInterstitialAD = new UnifiedInterstitialAD((Activity) context, placementId, unifiedInterstitialADListener);
        }
        unifiedInterstitialAD.setNegativeFeedbackListener(feedbackListener);
        unifiedInterstitialAD.setMediaListener(unifiedInterstitialMediaListener);
        unifiedInterstitialAD.setLoadAdParams(getLoadAdParams("interstitial"));
        return unifiedInterstitialAD;
    }

    /**
     * Creates a new map and LoadAdParams on each call, so banner and interstitial ads never share
     * an instance. page goes under custom_key next to two fixed entries, e.g.
     * getLoadAdParams("banner") gives custom_key=banner.
     */
    public static LoadAdParams getLoadAdParams(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("custom_key", page);
        map.put("staIn","com.pelvedor.azure");
        map.put("thrmei","29232329");
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(map);
        return loadAdParams;
    }


    /**
     * Expects a Surface rotation constant, not degrees. ROTATION_90 and ROTATION_270 give
     * landscape; ROTATION_0, ROTATION_180 and any other int give portrait. For example, a raw 90
     * is not ROTATION_90 (which is 1), so it falls to portrait.
     */
    public static int getOrientation(int orientation) {
        switch (orientation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
