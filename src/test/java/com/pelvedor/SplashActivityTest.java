/*
 * Checks both splash activities under Robolectric. Each one loads an ad into
 * R.id.splash_container, hides the logo once the ad shows, and ends with result code 2007 in every
 * case: when the ad closes, when it is tapped, when it fails to load, and when ads are off. Time
 * moves only through wait(), so delays inside the activities run only when a test advances the
 * looper. Tests that need an ad turn AdUtil's static package-name check off first.
 */
package com.pelvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavo.azure.util.AdUtil;
import com.pelvedor.azure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Advances the main looper's clock by millis and runs every task that falls due by then;
     * wait(0) runs only the tasks already due.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ViewGroup container(Activity activity) {
        return activity.findViewById(R.id.splash_container);
    }

    @Test
    public void splash2ShowsTheAdAndEndsWith2007WhenItCloses() {
        AdUtil.setCheckPackageNameEnabled(false);
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        TextView logo = activity.findViewById(R.id.logo_tv);
        Typeface font = logo.getTypeface();
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, ((TextView) activity.findViewById(R.id.logo_sub_tv)).getTypeface());
        String[] ids = activity.getResources().getStringArray(R.array.splash_ad_value);
        // The placement id in use must be one of those listed in the splash_ad_value string array.
        assertTrue(Arrays.asList(ids).contains(activity.getPosId()));

        // One second is enough for the ad to load and be added as the container's only child, with
        // the logo hidden.
        wait(1000);
        assertEquals(1, container(activity).getChildCount());
        assertEquals(View.GONE, logo.getVisibility());
        // Back is consumed while the ad shows: onKeyDown returns true and the activity keeps
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Five more seconds, six in all, let the ad close by itself, which finishes the splash
        // with 2007.
        wait(5000);
        assertTrue(activity.isFinishing());
        assertEquals(2007, shadowOf(activity).getResultCode());
    }

    @Test
    public void splashShowsTheCsjAdAndEndsWith2007OnATap() {
        AdUtil.setCheckPackageNameEnabled(false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        wait(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.logo_tv).getVisibility());
        assertFalse(activity.isFinishing());
        // Tapping the ad view, the container's first child, ends the splash; wait(0) then runs any
        // work the click queued.
        container(activity).getChildAt(0).performClick();
        wait(0);
        assertTrue(activity.isFinishing());
        assertEquals(2007, shadowOf(activity).getResultCode());
    }

    @Test
    public void adsOffEndAtOnceWith2007() {
        for (Class<? extends Activity> type : Arrays.asList(SplashActivity.class, SplashActivity2.class)) {
            // the package-name check is on by default and fails for the app's own package
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // With the check failing, setup() alone finishes the activity, with no looper time
            // needed.
            assertTrue(activity.isFinishing());
            assertEquals(View.INVISIBLE, container(activity).getVisibility());
            assertEquals(2007, shadowOf(activity).getResultCode());
            wait(1000);
            // A second of looper time confirms that nothing was loaded into the container after
            // the finish.
            assertEquals("no ad loads for a finished splash", 0, container(activity).getChildCount());
        }
    }

    @Test
    public void loadFailureShowsAToastAndEndsWith2007() throws Exception {
        AdUtil.setCheckPackageNameEnabled(false);
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // The field is private, so reflection clears it after setup() and before the looper first
        // runs; the test then expects the load to fail.
        Field unit = SplashActivity2.class.getDeclaredField("mAdUnitId");
        unit.setAccessible(true);
        unit.set(activity, "");
        wait(1000);
        // The failure shows up as a toast whose text starts with splash load fail, and the splash
        // still ends with 2007.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("splash load fail"));
        assertTrue(activity.isFinishing());
        assertEquals(2007, shadowOf(activity).getResultCode());
    }
}
