/*
 * Tests AdUtil's switches stored in LuaApplication shared data, the package-name check that hides
 * ads, the no-ad time window, and the extra load parameters. Robolectric provides the application,
 * whose package is the app's own, so the check counts as passed for hiding.
 */
package com.pelvavo.azure.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.androlua.LuaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    private final LuaApplication app = (LuaApplication) RuntimeEnvironment.getApplication();

    @Test
    public void switchesDefaultOnAndThePackageCheckHidesAdsForTheAppsOwnPackage() {
        Context context = app;
        // Reading the all and splash switches stores their default true, while reading the
        // interstitial switch leaves its key unset.
        assertTrue(AdUtil.isAllAdEnabled());
        assertEquals(true, app.getSharedData("all_ad_switch"));
        assertTrue(AdUtil.isSplashAdEnabled());
        assertEquals(true, app.getSharedData("settings_splash_ad"));
        assertTrue(AdUtil.isInterstitialFullAdEnabled());
        assertNull(app.getSharedData("settings_interstitial_full_ad"));

        // The check stores its enabled flag as true. While it is on, both show methods return
        // false.
        assertFalse(AdUtil.checkPackageName(context));
        assertEquals(true, app.getSharedData("settings_ad_check_packagename"));
        assertFalse(AdUtil.isSplashAdShow(context));
        assertFalse(AdUtil.isInterstitialFullAdShow(context));

        // With the check off, each show method follows its own switch, so turning off splash
        // leaves interstitial showing.
        AdUtil.setCheckPackageNameEnabled(false);
        assertTrue(AdUtil.isSplashAdShow(context));
        assertTrue(AdUtil.isInterstitialFullAdShow(context));
        AdUtil.setSplashAdEnabled(false);
        assertFalse(AdUtil.isSplashAdShow(context));
        assertTrue(AdUtil.isInterstitialFullAdShow(context));

        // Turning the all switch off hides interstitial ads, yet isTotalAdEnabled still returns
        // true.
        AdUtil.setAllAdEnabled(false);
        assertFalse(AdUtil.isInterstitialFullAdShow(context));
        assertTrue(AdUtil.isTotalAdEnabled());
        AdUtil.setAllAdEnabled(true);
        assertTrue(AdUtil.isSplashAdShow(context));
        assertTrue(AdUtil.isInterstitialFullAdShow(context));
    }

    @Test
    public void noAdWindowEndsAfterItsDuration() {
        // Times are in the units of getCurrentTime. With no no_ad_time stored, the window has
        // already ended.
        long now = AdUtil.getCurrentTime();
        assertTrue(AdUtil.isAdDisplayTimeReached(app));
        app.setSharedData("no_ad_time", now);
        assertFalse(AdUtil.isAdDisplayTimeReached(app));
        app.setSharedData("no_ad_time", now - 86400);
        assertTrue("a day by default", AdUtil.isAdDisplayTimeReached(app));
        // With a duration of 60, a start 30 ago is still inside the window, and one exactly 60 ago
        // has ended.
        app.setSharedData("no_ad_duration", 60L);
        app.setSharedData("no_ad_time", now - 30);
        assertFalse(AdUtil.isAdDisplayTimeReached(app));
        app.setSharedData("no_ad_time", now - 60);
        assertTrue(AdUtil.isAdDisplayTimeReached(app));
    }

    @Test
    public void loadAdParamsCarryThePage() {
        // The page name goes in under custom_key, next to fixed extra entries.
        Map<String, String> extra = AdUtil.getLoadAdParams("splash").getDevExtra();
        assertEquals("splash", extra.get("custom_key"));
        assertEquals("com.pelvedor.azure", extra.get("staIn"));
        assertEquals("29232329", extra.get("thrmei"));
    }
}
