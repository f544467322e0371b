/*
 * Stand-in for the GDT ad SDK's native-express ad (no registry serves the SDK; no ad server): it
 * keeps what it is given. The app never loads one, so it has no load call.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    public final ADSize size;
    public final String posId;
    public final NativeExpressADListener listener;
    public final String token;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.size = size;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError adError);
    }
}
