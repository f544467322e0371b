/*
 * Converts an AdConfig into a ValueSet, or returns null when the config is null. Most settings are
 * read once, here, and each is paired with its own integer key. The plugin update config, age
 * group and theme status are instead wrapped in ValueGetter objects, so they are read again on
 * every get() call. The custom controller and mediation config go through their own converters and
 * are stored as null when absent.
 */
package com.bytedance.sdk.openadsdk.pt.l.pt;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdConfig;

public class AdConfigValues {
    public static final ValueSet fromAdConfig(final AdConfig adConfig) {
        com.bykv.l.l.l.l.bk builder = com.bykv.l.l.l.l.bk.l();
        // A null config yields null, not an empty set.
        if (adConfig == null) {
            return null;
        }
        builder.l(261001, adConfig.getAppId());
        builder.l(261002, adConfig.getAppName());
        builder.l(261003, adConfig.isPaid());
        builder.l(261004, adConfig.getKeywords());
        builder.l(261005, adConfig.getData());
        builder.l(261006, adConfig.getTitleBarTheme());
        builder.l(261007, adConfig.isAllowShowNotify());
        builder.l(261008, adConfig.isDebug());
        builder.l(261009, adConfig.getDirectDownloadNetworkType());
        builder.l(261010, adConfig.isUseTextureView());
        builder.l(261011, adConfig.isSupportMultiProcess());
        builder.l(261012, adConfig.getCustomController() != null ? CustomControllerValues.fromCustomController(adConfig.getCustomController()) : null);
        // The getter keeps a reference to adConfig, so a later change to this setting shows up on
        // the next read.
        builder.l(261013, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return adConfig.getPluginUpdateConfig();
            }
        });
        builder.l(261014, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return adConfig.getAgeGroup();
            }
        });
        builder.l(261015, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return adConfig.getThemeStatus();
            }
        });
        builder.l(261016, adConfig.getMediationConfig() != null ? com.bytedance.sdk.openadsdk.mediation.init.l.l.l.l.l(adConfig.getMediationConfig()) : null);
        builder.l(261017, adConfig.isUseMediation());
        return builder.bk();
    }
}
