// Stand-in for the CSJ ad SDK's mediation config converter (no registry serves the SDK).
package com.bytedance.sdk.openadsdk.mediation.init.l.l.l;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

public class l {
    /** Id of the publisher did (a String). */
    public static final int PUBLISHER_DID = 265001;
    /** Id of the open-ADN-test flag (a Boolean). */
    public static final int OPEN_ADN_TEST = 265002;
    /** Id of the https flag (a Boolean). */
    public static final int HTTPS = 265003;

    /** Copies the config's fields into a ValueSet, once; null for a null config. */
    public static ValueSet l(IMediationConfig config) {
        if (config == null) {
            return null;
        }
        return com.bykv.l.l.l.l.bk.l()
                .l(PUBLISHER_DID, config.getPublisherDid())
                .l(OPEN_ADN_TEST, config.isOpenAdnTest())
                .l(HTTPS, config.isHttps())
                .bk();
    }
}
