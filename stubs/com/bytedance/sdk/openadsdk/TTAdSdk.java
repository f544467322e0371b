// Stand-in for the CSJ ad SDK's entry point (no registry serves the SDK): no ad server and no set-up;
// it only hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
