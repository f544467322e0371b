// Stand-in for the CSJ ad SDK's mediation privacy config (no registry serves the SDK): the privacy
// choices an app gives through TTCustomController.getMediationPrivacyConfig().
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
