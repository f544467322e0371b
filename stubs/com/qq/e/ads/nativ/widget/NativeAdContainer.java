/*
 * Stand-in for the GDT ad SDK's native ad container (no registry serves the SDK): a plain frame
 * that layouts can hold and native ad data is bound to.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
