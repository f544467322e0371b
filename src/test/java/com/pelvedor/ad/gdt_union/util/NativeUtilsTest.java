/*
 * Checks NativeUtils.getVerticalAdView, which builds the vertical view for one native ad and binds
 * it: which views become click and image views, which title and button texts show, and which
 * controls are visible. The pattern_type extra picks the kind of ad: 1 is single image, 2 is
 * video, 3 is three images, and 4 binds the poster like 1. bind() has to run before v() and
 * text(), since both search the view it last built.
 */
package com.pelvedor.ad.gdt_union.util;

import static org.junit.Assert.*;
import static android.view.View.*;
import static com.pelvedor.azure.ad.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.*;
import com.qq.e.ads.nativ.NativeUnifiedAD.PlaceholderData;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {
    /**
     * Built by the shared builder in MSdkUtil2Test, so each test instance gets a fresh activity.
     */
    private final Activity activity = MSdkUtil2Test.newActivity();
    /**
     * Only the view from the latest bind() is kept; a second bind() in the same test replaces it.
     */
    private View view;

    /** Loads one ad of the pattern type through the stand-in (dev extras choose it) and binds it. */
    private PlaceholderData bind(String patternType, String ctaText) {
        // A one-element array lets the anonymous listener hand the ad out. It is filled while the
        // looper idles below and stays null if onNoAD fires instead.
        PlaceholderData[] data = new PlaceholderData[1];
        NativeUnifiedAD ad = MSdkUtil2.getNativeAD(activity, "native", new NativeADUnifiedListener() {
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                data[0] = (PlaceholderData) ads.get(0);
            }

            public void onNoAD(AdError error) {
            }
        });
        LoadAdParams params = MSdkUtil2.getLoadAdParams("native");
        // The extras go into fresh native params, which are set on the ad before loadData, so the
        // load sees them.
        params.getDevExtra().put("pattern_type", patternType);
        // A null cta_text leaves the download button showing; a text such as Call shows the CTA
        // button instead.
        params.getDevExtra().put("cta_text", ctaText);
        ad.setLoadAdParams(params);
        // Requests one ad; it arrives only when the looper runs.
        ad.loadData(1);
        shadowOf(Looper.getMainLooper()).idle();
        view = NativeUtils.getVerticalAdView(activity, new FrameLayout(activity), data[0]);
        return data[0];
    }

    private <T extends View> T v(int id) {
        return view.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @Test
    public void singleImageAdBindsPosterAndShowsDownloadButton() {
        PlaceholderData data = bind("1", null);
        // The built view itself is the container the ad is bound to.
        assertSame(view, data.container);
        // List equality compares in order, so the download button must come before the poster.
        assertEquals(List.of(v(btn_download), v(img_poster)), data.clickViews);
        assertEquals(List.of(v(img_poster)), data.imageViews);
        assertEquals(VISIBLE, v(img_poster).getVisibility());
        assertEquals("Ad", text(text_title));
        assertEquals("Open", text(btn_download));
        assertEquals(VISIBLE, v(btn_download).getVisibility());
        // With no CTA text, the CTA button is INVISIBLE while the download button shows.
        assertEquals(INVISIBLE, v(btn_cta).getVisibility());
        assertEquals(GONE, v(video_btns_container).getVisibility());
    }

    @Test
    public void videoAdPlaysInMediaViewWithPlayerButtonsAndCtaReplacesDownload() {
        PlaceholderData data = bind("2", "Call");
        // A video ad binds no image views at all: the list is null, not empty.
        assertNull(data.imageViews);
        // The ad's view, found by its ad tag, sits inside the media view.
        assertNotNull(((FrameLayout) v(gdt_media_view)).findViewWithTag("ad"));
        assertEquals(VISIBLE, v(video_btns_container).getVisibility());
        String[] states = {"playing", "paused", "stopped"};
        int[] buttons = {btn_play, btn_pause, btn_stop};
        // Each press sets the state directly: play gives playing, pause gives paused, stop gives
        // stopped.
        for (int i = 0; i < 3; i++) {
            v(buttons[i]).performClick();
            assertEquals(states[i], data.videoState);
        }
        CheckBox mute = v(btn_mute);
        // The mute checkbox drives videoMuted both ways through its checked state.
        mute.setChecked(true);
        assertTrue(data.videoMuted);
        mute.setChecked(false);
        assertFalse(data.videoMuted);
        assertEquals("Call", text(btn_cta));
        assertEquals(VISIBLE, v(btn_cta).getVisibility());
        assertEquals(INVISIBLE, v(btn_download).getVisibility());
    }

    @Test
    public void threeImageAndType4AdsBindTheirImages() {
        PlaceholderData data = bind("3", null);
        // Three-image ads bind img_1 to img_3 in order and use the three-image container, not the
        // poster, as their click view.
        assertEquals(List.of(v(img_1), v(img_2), v(img_3)), data.imageViews);
        assertEquals(List.of(v(btn_download), v(native_3img_ad_container)), data.clickViews);
        assertEquals("Ad", text(native_3img_title));
        // Binding again replaces view, so v() and text() now read the type 4 layout, which uses
        // text_title as type 1 does.
        data = bind("4", null);
        assertEquals(List.of(v(img_poster)), data.imageViews);
        assertEquals("Ad", text(text_title));
    }
}
