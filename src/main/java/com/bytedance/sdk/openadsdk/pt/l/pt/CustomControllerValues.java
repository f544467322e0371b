/*
 * Converts a TTCustomController into a ValueSet, or returns null for a null controller. Every
 * privacy flag and device identifier is wrapped in a ValueGetter, so the controller's method runs
 * each time get() is called rather than once here. A controller whose answers change later is
 * therefore always read with its current answers. Only the mediation privacy config is converted
 * eagerly, by a separate helper, and it is stored as null when absent.
 */
package com.bytedance.sdk.openadsdk.pt.l.pt;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class CustomControllerValues {
    public static final ValueSet fromCustomController(final TTCustomController customController) {
        com.bykv.l.l.l.l.bk builder = com.bykv.l.l.l.l.bk.l();
        if (customController == null) {
            return null;
        }
        // The location-permission flag is read lazily, at the moment a consumer asks for key
        // 262101.
        builder.l(262101, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUseLocation();
            }
        });
        builder.l(262102, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return pt.l(customController.getTTLocation());
            }
        });
        builder.l(262103, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.alist();
            }
        });
        builder.l(262104, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUsePhoneState();
            }
        });
        builder.l(262105, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                // Identifier getters like this one are deferred too, and whatever the controller
                // returns at read time, null included, is passed through unchanged.
                return customController.getDevImei();
            }
        });
        builder.l(262106, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUseWifiState();
            }
        });
        builder.l(262107, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.getMacAddress();
            }
        });
        builder.l(262108, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUseWriteExternal();
            }
        });
        builder.l(262109, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.getDevOaid();
            }
        });
        builder.l(262110, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUseAndroidId();
            }
        });
        // Unlike the getters around it, this value is computed at once, so a privacy config set on
        // the controller after this call is not seen.
        builder.l(262113, customController.getMediationPrivacyConfig() != null ? com.bytedance.sdk.openadsdk.mediation.init.l.l.l.bk.l(customController.getMediationPrivacyConfig()) : null);
        builder.l(262112, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.getAndroidId();
            }
        });
        builder.l(262111, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return customController.isCanUsePermissionRecordAudio();
            }
        });
        return builder.bk();
    }
}
