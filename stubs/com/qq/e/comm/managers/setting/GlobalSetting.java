/*
 * Stand-in for the GDT ad SDK's global settings (no registry serves the SDK): keeps each value set.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    private static boolean collectAppInstallStatus;
    private static int channel;
    private static boolean mediationTool;
    private static Map<String, Boolean> readPrivacyInfo;
    /** Agreed until the app refuses it, as in the SDK. */
    private static boolean privacyStrategy = true;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return collectAppInstallStatus;
    }

    public static void setChannel(int value) {
        channel = value;
    }

    public static int getChannel() {
        return channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        mediationTool = enable;
    }

    public static boolean isEnableMediationTool() {
        return mediationTool;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        readPrivacyInfo = info;
    }

    public static Map<String, Boolean> getAgreeReadPrivacyInfo() {
        return readPrivacyInfo;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        privacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return privacyStrategy;
    }
}
