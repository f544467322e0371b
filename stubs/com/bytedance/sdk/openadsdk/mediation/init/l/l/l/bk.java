// Stand-in for the CSJ ad SDK's mediation privacy config converter (no registry serves the SDK).
package com.bytedance.sdk.openadsdk.mediation.init.l.l.l;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public class bk {
    /** Id of the limit-personal-ads flag (a Boolean). */
    public static final int LIMIT_PERSONAL_ADS = 266001;
    /** Id of the programmatic-recommend flag (a Boolean). */
    public static final int PROGRAMMATIC_RECOMMEND = 266002;

    /** Copies the config's fields into a ValueSet, once; null for a null config. */
    public static ValueSet l(IMediationPrivacyConfig config) {
        if (config == null) {
            return null;
        }
        return com.bykv.l.l.l.l.bk.l()
                .l(LIMIT_PERSONAL_ADS, config.isLimitPersonalAds())
                .l(PROGRAMMATIC_RECOMMEND, config.isProgrammaticRecommend())
                .bk();
    }
}
