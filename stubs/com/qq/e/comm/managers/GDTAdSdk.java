/*
 * Stand-in for the GDT ad SDK's entry point (no registry serves the SDK; no ad or bidding server):
 * init keeps the app key; getBiddingToken hands out a made-up server-side bidding token.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;
    private static int tokenCount;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    /** A new token for the placement on each call ("s2s-POSID-N"), or null for an empty id. */
    public static synchronized String getBiddingToken(String posId) {
        return TextUtils.isEmpty(posId) ? null : "s2s-" + posId + "-" + (++tokenCount);
    }
}
