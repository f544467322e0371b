// Stand-in for the CSJ ad SDK's mediation config (no registry serves the SDK): the few settings an
// app gives for mediation through AdConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationConfig {
    String getPublisherDid();

    boolean isOpenAdnTest();

    boolean isHttps();
}
