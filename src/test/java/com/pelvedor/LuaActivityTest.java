/*
 * Checks com.pelvedor.LuaActivity under Robolectric. A main launch with no data URI starts
 * SplashActivity2 for a result and adds views to the content frame only on result 2007. A file-URI
 * launch skips the splash and takes the script's folder as luaDir. newActivity resolves script
 * paths and sets request codes, extras, document mode and transitions. Every start shows up in
 * both of the shadow's queues, the for-result one and the plain one, so the tests drain both in
 * step; a leftover entry would otherwise be read as the next call's.
 */
package com.pelvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class LuaActivityTest {

    @Test
    public void mainLaunchOpensSplashAndShowsTheLoadedAdsOnItsResult() {
        // setup() runs the whole launch lifecycle, during which the activity is expected to start
        // the splash for a result.
        ActivityController<LuaActivity> controller = Robolectric.buildActivity(LuaActivity.class).setup();
        LuaActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult splash = shadow.getNextStartedActivityForResult();
        assertEquals(SplashActivity2.class.getName(), splash.intent.getComponent().getClassName());
        // Once the posted work has run, the static interstitial status is expected to be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LuaActivity.getInterstitialAdStatus());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The child count before any result is the baseline for the counts below.
        int views = content.getChildCount();
        // A result of 1 still reaches onActivityResult, and the count must stay at the baseline.
        shadow.receiveResult(splash.intent, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only result 2007 shows the ads", views, content.getChildCount());
        shadow.receiveResult(splash.intent, 2007, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Result 2007 adds two views, so the count is the baseline + 2.
        assertEquals("the interstitial and the full-screen video", views + 2, content.getChildCount());

        // Destroying removes one of the two views, which leaves the baseline + 1.
        controller.destroy();
        assertEquals("the interstitial is released", views + 1, content.getChildCount());
    }

    @Test
    public void scriptLaunchOpensNoSplash() throws Exception {
        // A LuaActivityX is only built, not set up, to get the app's cache folder. The script file
        // is never created, so the launch must not require it to exist.
        File script = new File(Robolectric.buildActivity(LuaActivityX.class).get().getCacheDir(), "run.lua");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + script));
        LuaActivity activity = Robolectric.buildActivity(LuaActivity.class, intent).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // luaDir becomes the script's parent, the cache folder, rather than the app's own folder.
        assertEquals(script.getParent(), activity.luaDir);
    }

    @Test
    public void newActivityResolvesScriptsUnderLuaDir() throws Exception {
        LuaActivity activity = Robolectric.buildActivity(LuaActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Drains the splash request that setup() left in both queues, so the asserts below see
        // only the starts made by newActivity.
        shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        File dir = new File(activity.luaDir);
        // The files are real, so newActivity's check that the file exists passes for them.
        assertTrue(new File(dir, "a.lua").createNewFile());
        assertTrue(new File(dir, "app").mkdirs());
        assertTrue(new File(dir, "app/main.lua").createNewFile());

        Object[] arg = {"x", 1};
        // For a relative name, luaDir, the name and .lua are joined into dir/a.lua, while the bare
        // name goes into the name extra.
        activity.newActivity(5, "a", arg, false);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals(LuaActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("file://" + dir + "/a.lua", started.intent.getDataString());
        assertEquals("a", started.intent.getStringExtra("name"));
        // The Object overload of assertEquals compares arrays by identity, so this passes only if
        // the very array passed in comes back from the extras.
        assertEquals(arg, started.intent.getSerializableExtra("arg"));
        // A for-result start is also listed among the plain starts, so that copy is drained too.
        shadow.getNextStartedActivity();

        // With a folder name and newDocument true, the folder's main.lua is chosen and the
        // activity is started as a new document.
        activity.newActivity(6, "app", null, true);
        // A plain startActivity still appears in the for-result queue, with request code -1, so
        // the 6 passed in is dropped.
        assertEquals("a new document asks no result", -1, shadow.getNextStartedActivityForResult().requestCode);
        Intent document = shadow.getNextStartedActivity();
        assertEquals(LuaActivityX.class.getName(), document.getComponent().getClassName());
        assertEquals("file://" + dir + "/app/main.lua", document.getDataString());
        // Masks the flags down to the two document flags, so other flags set on the intent do not
        // matter.
        int flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, document.getFlags() & flags);

        // An absolute path, one starting with '/', is used as it is. This overload also records
        // the enter and exit animations as the pending transition.
        activity.newActivity(7, dir + "/a.lua", android.R.anim.fade_in, android.R.anim.fade_out, null, false);
        assertEquals(7, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
        shadow.getNextStartedActivity();

        // Both overloads must reject a name that has no script behind it, even after .lua is
        // appended, and must start nothing.
        for (int overload = 0; overload < 2; overload++) {
            try {
                if (overload == 0) activity.newActivity(8, "missing", null, false);
                else activity.newActivity(8, "missing", 0, 0, null, true);
                fail("a missing script must throw");
            } catch (FileNotFoundException e) {
                // The message is the full path that was tried, luaDir + /missing.lua.
                assertEquals(dir + "/missing.lua", e.getMessage());
            }
        }
        // Confirms the failing calls queued no start.
        assertNull(shadow.getNextStartedActivity());
    }
}
