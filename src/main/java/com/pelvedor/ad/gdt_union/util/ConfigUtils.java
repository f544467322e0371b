/*
 * Sets up the GDT ad SDK. Both init overloads end in the two-argument version. It writes the
 * GlobalSetting flags for install status collection, channel, mediation tool, privacy fields and
 * privacy strategy, and only then calls GDTAdSdk.init with the app id.
 */
package com.pelvedor.ad.gdt_union.util;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtils {

    /**
     * SecureKey is not used; this overload only forwards the app id to the two-argument init.
     */
    public static void init(final Context context, String appId, String SecureKey) {
        init(context, appId);
    }

    public static void init(final Context context, String appId) {
        //开启App安装状态检测授权功能
        GlobalSetting.setEnableCollectAppInstallStatus(true);
        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
        //逐项声明不允许读取的隐私字段
        Map<String, Boolean> profile = new HashMap<>();
        profile.put("mac_address", false);
        profile.put("android_id", false);
        profile.put("device_id", false);
        GlobalSetting.setAgreeReadPrivacyInfo(profile);
        //设置是否允许读取AndroidId，IMEI等设备信息
        GlobalSetting.setAgreePrivacyStrategy(false);
        // Runs last, so every GlobalSetting value above is already set when the SDK initializes.
        GDTAdSdk.init(context, appId);

    }
}
