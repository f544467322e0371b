/*
 * Checks MSdkUtil2's builders and loaders for the com.qq.e ad classes, along with S2SBiddingUtils
 * and ScreenUtils. Each test builds ads on a LuaActivityX and reads back the fields and callbacks
 * they end up with. Listeners are dynamic proxies made by recorder(): each call appends its method
 * name to log and keeps its first argument in args. One list therefore asserts both which
 * callbacks fired and in what order. Ads that report only after time passes are driven by
 * idleAndTap(), which runs the looper and clicks views found by tag.
 */
package com.pelvedor.ad.gdt_union.util;

import static android.content.pm.ActivityInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelvedor.LuaActivityX;
import com.pelvedor.ad.gdt_union.listener.MSplashADListener;
import com.pelvedor.ad.gdt_union.listener.MyADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MSdkUtil2Test {
    /**
     * Callback names in call order, shared by every recorder in a test; JUnit makes a new instance
     * for each test, so the list starts empty each time.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Holds the first argument of the latest call of each name; a later call with the same name
     * overwrites it.
     */
    private final Map<String, Object> args = new HashMap<>();
    /**
     * A no-op listener; the tests only check that this same instance is handed to the ad.
     */
    private final NegativeFeedbackListener feedback = () -> { };
    /**
     * Set up at field initialisation, so each test instance gets a freshly launched activity.
     */
    private final Activity activity = newActivity();

    /**
     * Package-private and static so that NativeUtilsTest builds its activity the same way.
     */
    static Activity newActivity() {
        Intent intent = new Intent().setData(Uri.parse("file:///sdcard/a.lua"));
        return Robolectric.buildActivity(LuaActivityX.class, intent).setup().get();
    }

    /** A listener of the given type that logs each call's name and keeps its first argument. */
    <T> T recorder(Class<T> type) {
        // Every method, toString, hashCode and equals included, is logged and returns null. A null
        // return for a primitive type would make the proxy throw NullPointerException, so only
        // void callbacks suit it.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            log.add(m.getName());
            // a is null for a method without parameters, and null is then stored.
            args.put(m.getName(), a == null ? null : a[0]);
            return null;
        }));
    }

    /** Runs the main looper, then taps the stand-in's placeholder views with these tags. */
    private void idleAndTap(String... tags) {
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the whole decor view, so a view added anywhere in the window can be tapped; a
        // tag that is not found gives null, and the click then throws.
        for (String tag : tags) activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    @Test
    public void initSdkStartsSdkWithAppIdAndSettings() {
        MSdkUtil2.initSdk(activity, "appId", "placementId");
        assertEquals("appId", GDTAdSdk.getAppId());
        assertTrue(GlobalSetting.isEnableCollectAppInstallStatus());
        assertEquals(1, GlobalSetting.getChannel());
        assertTrue(GlobalSetting.isEnableMediationTool());
        // Reading of the MAC address, the Android id and the device id is each refused, mapped to
        // false.
        assertEquals(Map.of("mac_address", false, "android_id", false, "device_id", false),
                GlobalSetting.getAgreeReadPrivacyInfo());
        assertFalse(GlobalSetting.isAgreePrivacyStrategy());
        assertFalse("the privacy settings come before the SDK starts", GDTAdSdk.readsDeviceIds());
    }

    @Test
    public void splashAdIsHandedOverAndEveryCallbackRelayed() {
        // Only builds the ad and hands it over through callbackAD; nothing is fetched until
        // fetchAndShowIn is called.
        MSdkUtil2.loadSplashAd(activity, "splash", null, null, recorder(MSplashADListener.class));
        assertEquals(List.of("callbackAD"), log);
        SplashAD ad = (SplashAD) args.get("callbackAD");
        // A null fetch delay becomes 0, and without a token the token stays null.
        assertEquals(0, ad.fetchDelay);
        assertNull(ad.token);
        FrameLayout container = activity.findViewById(android.R.id.content);
        ad.fetchAndShowIn(container);
        // The tap on ad fires onADClicked and the tap on ad_close fires onADDismissed; loading,
        // presenting, exposure and the tick come from the looper run alone.
        idleAndTap("ad", "ad_close");
        assertEquals(List.of("callbackAD", "onADLoaded", "onADPresent", "onADExposure", "onADTick",
                "onADClicked", "onADDismissed"), log);
        // onADLoaded's argument must be a time later than the current
        // SystemClock.elapsedRealtime().
        assertTrue((Long) args.get("onADLoaded") > SystemClock.elapsedRealtime());
        // args keeps the latest tick's argument, 5000 ms.
        assertEquals(5000L, args.get("onADTick"));

        // A second load with an empty id and a 3000 ms delay; its callbacks append to the same
        // log.
        MSdkUtil2.loadSplashAd(activity, "", 3000, null, recorder(MSplashADListener.class));
        ((SplashAD) args.get("callbackAD")).fetchAndShowIn(container);
        // No taps: the failure arrives while the looper runs.
        idleAndTap();
        assertEquals("onNoAD", log.get(log.size() - 1));
        // The second load is expected to end in onNoAD with error code 4001.
        assertEquals(4001, ((AdError) args.get("onNoAD")).getErrorCode());

        List<String> tokens = new ArrayList<>();
        // Exactly one of the two requests calls back, and the callback runs before the size check,
        // so it is synchronous.
        S2SBiddingUtils.requestBiddingToken("", tokens::add);
        S2SBiddingUtils.requestBiddingToken("splash", tokens::add);
        assertEquals(1, tokens.size());
        // A token passed to getSplashAd is kept on the ad along with the 3000 ms delay.
        SplashAD withToken = MSdkUtil2.getSplashAd(activity, "splash", 3000, tokens.get(0), null);
        assertEquals(tokens.get(0), withToken.token);
        assertEquals(3000, withToken.fetchDelay);
    }

    @Test
    public void bannerGetsFeedbackListenerAndBannerParamsAndLoads() {
        var banner = MSdkUtil2.getBannerAd(activity, "banner", null, feedback);
        assertSame(feedback, banner.feedbackListener);
        // custom_key holds the ad format, banner here; the interstitial test shows that it is not
        // the id passed in.
        assertEquals("banner", banner.loadAdParams.getDevExtra().get("custom_key"));
        assertNull(banner.token);
        assertEquals("tok", MSdkUtil2.getBannerAd(activity, "banner", "tok", null, feedback).token);
        MSdkUtil2.loadBannerAd(activity, "banner", "appId");
        // loadBannerAd is checked only through the log line written under the UnifiedBannerView
        // tag when loadAD is called.
        assertEquals(List.of("loadAD banner"), ShadowLog.getLogsForTag("UnifiedBannerView").stream().map(l -> l.msg).toList());
    }

    @Test
    public void rewardVideoRelaysEachCallbackAndShows() {
        MSdkUtil2.loadRewardVideoAD(activity, "reward", recorder(MyADListener.class));
        // The looper run and the two taps drive the whole rewarded flow, from onADLoaded through
        // onReward to onADClose.
        idleAndTap("ad", "ad_close");
        assertEquals(List.of("onADLoaded", "onVideoCached", "onADShow", "onADExpose", "onADClick",
                "onVideoComplete", "onReward", "onADClose"), log);
        MSdkUtil2.loadRewardVideoAD(activity, "", recorder(MyADListener.class));
        idleAndTap();
        // The load with the empty id is expected to end in onError with code 4001.
        assertEquals(4001, ((AdError) args.get("onError")).getErrorCode());

        // Without options, the helper fills in default custom data and a default user id, leaves
        // the sound on and sets no token.
        var plain = MSdkUtil2.getRewardVideoAD(activity, "reward", null, feedback);
        assertEquals("APP's custom data", plain.options.getCustomData());
        assertEquals("APP's user id for server verify", plain.options.getUserId());
        assertFalse(plain.videoMuted);
        assertNull(plain.token);
        assertSame(feedback, plain.feedbackListener);
        // The muted overload sets videoMuted; the first ad's options object is reused here.
        assertTrue(MSdkUtil2.getRewardVideoAD(activity, "reward", true, plain.options, null, feedback).videoMuted);
        assertEquals("tok", MSdkUtil2.getRewardVideoAD(activity, "reward", "tok", false, null, null, feedback).token);
    }

    @Test
    public void interstitialRelaysVideoInitAndLoading() {
        // An interstitial load fires only onVideoInit and onVideoLoading, with no taps needed.
        MSdkUtil2.loadInterstitialAD(activity, "inter", recorder(MyADListener.class));
        idleAndTap();
        assertEquals(List.of("onVideoInit", "onVideoLoading"), log);

        var ad = MSdkUtil2.getInterstitialAD(activity, "inter", null, null, feedback);
        assertSame(feedback, ad.feedbackListener);
        // custom_key is interstitial, not the inter id passed in.
        assertEquals("interstitial", ad.loadAdParams.getDevExtra().get("custom_key"));
        assertNull(ad.token);
        assertEquals("tok", MSdkUtil2.getInterstitialAD(activity, "inter", "tok", null, null, feedback).token);
    }

    @Test
    public void nativeAdsTakeTokenOnlyWhenGiven() {
        // Each builder leaves the token null unless one is given, and a given token is kept as it
        // is.
        assertNull(MSdkUtil2.getNativeAD(activity, "native", null).token);
        assertEquals("tok", MSdkUtil2.getNativeAD(activity, "native", "tok", null).token);
        var express = MSdkUtil2.getNativeExpressAD(activity, "express", null);
        // With no size given, the express ad gets width -1 and height -2; a size that is given is
        // passed on as the same instance.
        assertEquals(-1, express.size.getWidth());
        assertEquals(-2, express.size.getHeight());
        assertNull(express.token);
        assertEquals("tok", MSdkUtil2.getNativeExpressAD(activity, "express", "tok", null).token);
        ADSize size = new ADSize(300, 200);
        assertSame(size, MSdkUtil2.getNativeExpressAD(activity, "express", null, size, null).size);
    }

    @Test
    public void loadParamsOrientationAndScreenToggles() {
        Map<String, String> extra = MSdkUtil2.getLoadAdParams("page").getDevExtra();
        // Map equality means the dev extras must hold exactly these three entries and nothing
        // more.
        assertEquals(Map.of("custom_key", "page", "staIn", "com.pelvedor.azure", "thrmei", "29232329"), extra);
        int[] expected = {SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_LANDSCAPE};
        // Rotations 0 to 3 map even values to portrait and odd values to landscape: 0 → portrait,
        // 1 → landscape, 2 → portrait, 3 → landscape.
        for (int rotation = 0; rotation < 4; rotation++) {
            assertEquals(expected[rotation % 2], MSdkUtil2.getOrientation(rotation));
        }

        // The default configuration is portrait, so the first toggle requests landscape.
        ScreenUtils.toggleOrientation(activity);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // +land applies to activities built from now on, so the new activity starts in landscape
        // and the toggle requests portrait.
        RuntimeEnvironment.setQualifiers("+land");
        Activity landscape = newActivity();
        ScreenUtils.toggleOrientation(landscape);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, landscape.getRequestedOrientation());

        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, full = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Keep-screen-on is set first, to show that toggling fullscreen changes only
        // FLAG_FULLSCREEN.
        activity.getWindow().addFlags(keepOn);
        ScreenUtils.toggleFullscreen(activity);
        // The first toggle adds FLAG_FULLSCREEN and the second removes it, while keep-screen-on
        // stays set both times.
        assertEquals(keepOn | full, activity.getWindow().getAttributes().flags & (keepOn | full));
        ScreenUtils.toggleFullscreen(activity);
        assertEquals(keepOn, activity.getWindow().getAttributes().flags & (keepOn | full));
    }
}
