/*
 * Part of the stand-in for the GDT ad SDK (no registry serves the SDK; no ad server): what every ad
 * of the stand-in shares. Answers come on the main looper. An empty placement id gets an AdError.
 * The placeholder ad is a solid colour block (tag "ad") with the word "Ad": a tap on it reports a
 * click, and its child tagged "ad_close" removes it and reports the close.
 */
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholder {
    public static final int NO_PLACEMENT = 4001;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error for a placement id the stand-in cannot serve, or null. */
    public static AdError check(String posId) {
        return TextUtils.isEmpty(posId) ? new AdError(NO_PLACEMENT, "empty placement id") : null;
    }

    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Adds the placeholder block to parent, filling it. */
    public static View show(ViewGroup parent, Runnable onClick, Runnable onClose) {
        Context context = parent.getContext();
        FrameLayout block = new FrameLayout(context);
        block.setTag("ad");
        block.setBackgroundColor(0xff3f51b5);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        block.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setTag("ad_close");
        block.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        block.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            parent.removeView(block);
            onClose.run();
        });
        parent.addView(block, new ViewGroup.LayoutParams(-1, -1));
        return block;
    }
}
