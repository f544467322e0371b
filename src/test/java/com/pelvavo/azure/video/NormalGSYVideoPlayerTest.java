/*
 * Tests NormalGSYVideoPlayer inside a LuaActivityX under Robolectric. The start button's icon must
 * follow the play state, state, seek and size events must be relayed to a MyPlayerListener, and
 * the scale modes must size the texture view in its surface. Helpers build the activity, read the
 * icon's resource id through its shadow, and set the player as content then idle the main looper.
 */
package com.pelvavo.azure.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvavo.azure.player.MyPlayerListener;
import com.pelvedor.LuaActivityX;
import com.pelvedor.azure.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NormalGSYVideoPlayerTest {

    /**
     * The listener appends here in call order, and the list is cleared for each player.
     */
    private final List<String> events = new ArrayList<>();

    private final MyPlayerListener listener = new MyPlayerListener() {
        public void onSeekComplete() { events.add("seek"); }
        public void onStateChanged(int state) { events.add("state " + state); }
        public void onVideoSizeChanged(int w, int h) { events.add("size " + w + "x" + h); }
    };

    private static LuaActivityX activity() {
        // The activity is built from an intent whose data is a script path.
        Intent intent = new Intent().setData(Uri.parse("file:///sdcard/a/main.lua"));
        return Robolectric.buildActivity(LuaActivityX.class, intent).setup().get();
    }

    private static int icon(NormalGSYVideoPlayer player) {
        ImageView start = player.findViewById(R.id.start);
        // getCreatedFromResId returns the drawable's resource id, so icons are compared with the
        // selector ids.
        return shadowOf(start.getDrawable()).getCreatedFromResId();
    }

    private static void show(LuaActivityX activity, View player) {
        activity.setContentView(player);
        // Idling runs layout and any posted work before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerInActivityRelaysToListenerAndScales() {
        LuaActivityX activity = activity();
        // One player for each constructor, with a Boolean, with none and with an attribute set,
        // and each must behave the same.
        NormalGSYVideoPlayer[] players = {new NormalGSYVideoPlayer(activity, Boolean.TRUE),
                new NormalGSYVideoPlayer(activity),
                new NormalGSYVideoPlayer(activity, Robolectric.buildAttributeSet().build())};
        for (NormalGSYVideoPlayer player : players) {
            show(activity, player);
            events.clear();
            // The listener is set after clearing, so only events from the clicks on are recorded.
            player.setVideoListener(listener);
            assertEquals(R.drawable.video_click_play_selector, icon(player));
            // The first click starts playback and shows the pause icon; the second pauses it.
            player.findViewById(R.id.start).performClick();
            assertEquals(R.drawable.video_click_pause_selector, icon(player));
            player.findViewById(R.id.start).performClick();
            assertEquals(R.drawable.video_click_play_selector, icon(player));
            player.onSeekComplete();
            // The size is set on the manager first, because onVideoSizeChanged reads it from
            // there.
            player.getGSYVideoManager().setCurrentVideoSize(640, 360);
            player.onVideoSizeChanged();
            assertEquals(List.of("state " + NormalGSYVideoPlayer.CURRENT_STATE_PLAYING,
                    "state " + NormalGSYVideoPlayer.CURRENT_STATE_PAUSE, "seek", "size 640x360"), events);

            ViewGroup surface = player.findViewById(R.id.surface_container);
            View texture = surface.getChildAt(0);
            player.setScaleMode(GSYVideoType.SCREEN_TYPE_DEFAULT);
            shadowOf(Looper.getMainLooper()).idle();
            // The default mode keeps 16:9, for example a width of 320 gives a height of 180,
            // shorter than the surface; full match fills the surface.
            assertEquals(texture.getWidth() * 9 / 16, texture.getHeight());
            assertTrue(texture.getHeight() < surface.getHeight());
            player.setScaleMode(GSYVideoType.SCREEN_MATCH_FULL);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType());
            assertEquals(surface.getWidth(), texture.getWidth());
            assertEquals(surface.getHeight(), texture.getHeight());
        }
    }

    /** Drives a state the start button cannot reach, as the engine would. */
    static class Player extends NormalGSYVideoPlayer {
        /**
         * Exposes setStateAndUi so the tests can set any state directly.
         */
        Player(Context context) { super(context); }
        void state(int state) { setStateAndUi(state); }
    }

    @Test
    public void selectorByStateWithOrWithoutListener() {
        LuaActivityX activity = activity();
        Player player = new Player(activity);
        show(activity, player);
        // no listener: nothing is relayed and nothing fails, the icon still follows the state
        player.state(Player.CURRENT_STATE_PLAYING);
        assertEquals(R.drawable.video_click_pause_selector, icon(player));
        player.onSeekComplete();
        player.onVideoSizeChanged();
        player.state(Player.CURRENT_STATE_ERROR);
        assertEquals(R.drawable.video_click_play_selector, icon(player));

        player.setVideoListener(listener);
        player.state(Player.CURRENT_STATE_PLAYING);
        // The error state brings back the play icon.
        player.state(Player.CURRENT_STATE_ERROR);
        assertEquals(R.drawable.video_click_play_selector, icon(player));
        // a size with an unknown side still reaches the listener
        player.getGSYVideoManager().setCurrentVideoSize(0, 360);
        player.onVideoSizeChanged();
        assertEquals(List.of("state " + Player.CURRENT_STATE_PLAYING,
                "state " + Player.CURRENT_STATE_ERROR, "size 0x360"), events);
    }
}
