/*
 * Stand-in for the GDT ad SDK's native video view (no registry serves the SDK): an empty frame that
 * layouts can hold.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
