/*
 * Reads screen sizes from the context's display metrics and converts px to dp by dividing by the
 * density.
 */
package com.pelvedor.ad.bytedance.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and view helpers for placing the splash ad view.
 */
public class UIUtils {

    /**
     * Detaches the view from its parent, if it has one, so that it can be added to another.
     */
    public static void removeFromParent(View view) {
        // The instanceof test also covers a null parent, so a detached view is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Screen width in dp, not rounded.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.75 gives about 392.7 dp.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in px.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts px to dp, rounded to the nearest whole dp.
     */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 3 is 33.33, which rounds to 33.
        return Math.round(px / density);
    }
}
