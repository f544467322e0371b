/*
 * Stand-in for the GDT ad SDK's native-express ad view (no registry serves the SDK): a view holding
 * the ad data it shows.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/**
 * Lacks the SDK view's render and destroy methods.
 */
public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }
}
