/*
 * Flips an Activity between portrait and landscape, or in and out of the fullscreen window flag,
 * each time based on its current state.
 */
package com.pelvedor.ad.gdt_union.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

public class ScreenUtils {

    public static void toggleOrientation(Activity activity) {
        // An undefined orientation matches neither branch, so the request is left unchanged. After
        // either branch the orientation is locked to a fixed value.
        int origin = activity.getResources().getConfiguration().orientation;
        if (origin == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (origin == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * if the window is in fullscreen mode, remove the fullscreen window flag,
     * and display the statusbar. otherwise, add the fullscreen flag.
     */
    public static void toggleFullscreen(Activity activity) {
        // Tests the single flag bit by masking, e.g. flags holding FLAG_FULLSCREEN among other
        // bits still yield true.
        boolean fullscreen = ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (fullscreen) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
