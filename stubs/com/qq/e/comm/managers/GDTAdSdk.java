/*
 * Stand-in for the GDT ad SDK's entry point (no registry serves the SDK; no ad or bidding server):
 * init keeps the app key and, as the SDK does, reads device identifiers at once unless the privacy
 * strategy is refused by then (readsDeviceIds tells); getBiddingToken hands out a made-up
 * server-side bidding token.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.setting.GlobalSetting;

public class GDTAdSdk {
    private static String appId;
    private static int tokenCount;
    private static boolean readsDeviceIds;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
        readsDeviceIds = GlobalSetting.isAgreePrivacyStrategy();
    }

    public static boolean readsDeviceIds() {
        return readsDeviceIds;
    }

    public static String getAppId() {
        return appId;
    }

    /** A new token for the placement on each call ("s2s-POSID-N"), or null for an empty id. */
    public static synchronized String getBiddingToken(String posId) {
        return TextUtils.isEmpty(posId) ? null : "s2s-" + posId + "-" + (++tokenCount);
    }
}
