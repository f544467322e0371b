/*
 * Fetches a token synchronously from the ad SDK and forwards it through a one-method callback.
 */
package com.pelvedor.ad.gdt_union.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Server-side bidding: gets a placement's bidding token from the ad SDK and hands it on.
 */
public class S2SBiddingUtils {

    public interface RequestTokenCallBack {
        /**
         * Never called with a null or empty token.
         */
        void onSuccess(String token);
    }

    /**
     * The callback runs at once, on the calling thread, and only when a token was handed out (none
     * is for an empty placement id), so a caller can use the token right after this call.
     */
    public static void requestBiddingToken(String posId, RequestTokenCallBack callBack) {
        String token = GDTAdSdk.getBiddingToken(posId);
        if (!TextUtils.isEmpty(token)) {
            callBack.onSuccess(token);
        }
    }
}
