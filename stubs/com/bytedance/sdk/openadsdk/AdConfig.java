// Stand-in for the CSJ ad SDK's AdConfig (no registry serves the SDK): the settings an app gives at
// SDK start, filled by a Builder. Plugin update config, age group and theme status may change later.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

/**
 * Holds every setting as a plain field, with no checks; only allowShowNotify starts as true.
 * build() returns the one instance the Builder fills, so Builder calls made after build() still
 * change that config. directDownloadNetworkType keeps the array exactly as passed.
 */
public class AdConfig {
    private String appId;
    private String appName;
    private boolean paid;
    private String keywords;
    private String data;
    private int titleBarTheme;
    private boolean allowShowNotify = true;
    private boolean debug;
    private int[] directDownloadNetworkType;
    private boolean useTextureView;
    private boolean supportMultiProcess;
    private TTCustomController customController;
    private int pluginUpdateConfig;
    private int ageGroup;
    private int themeStatus;
    private IMediationConfig mediationConfig;
    private boolean useMediation;

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public boolean isPaid() { return paid; }
    public String getKeywords() { return keywords; }
    public String getData() { return data; }
    public int getTitleBarTheme() { return titleBarTheme; }
    public boolean isAllowShowNotify() { return allowShowNotify; }
    public boolean isDebug() { return debug; }
    public int[] getDirectDownloadNetworkType() { return directDownloadNetworkType; }
    public boolean isUseTextureView() { return useTextureView; }
    public boolean isSupportMultiProcess() { return supportMultiProcess; }
    public TTCustomController getCustomController() { return customController; }
    public int getPluginUpdateConfig() { return pluginUpdateConfig; }
    public int getAgeGroup() { return ageGroup; }
    public int getThemeStatus() { return themeStatus; }
    public IMediationConfig getMediationConfig() { return mediationConfig; }
    public boolean isUseMediation() { return useMediation; }

    public void setPluginUpdateConfig(int pluginUpdateConfig) { this.pluginUpdateConfig = pluginUpdateConfig; }
    public void setAgeGroup(int ageGroup) { this.ageGroup = ageGroup; }
    public void setThemeStatus(int themeStatus) { this.themeStatus = themeStatus; }

    public static class Builder {
        private final AdConfig c = new AdConfig();

        public Builder appId(String v) { c.appId = v; return this; }
        public Builder appName(String v) { c.appName = v; return this; }
        public Builder paid(boolean v) { c.paid = v; return this; }
        public Builder keywords(String v) { c.keywords = v; return this; }
        public Builder data(String v) { c.data = v; return this; }
        public Builder titleBarTheme(int v) { c.titleBarTheme = v; return this; }
        public Builder allowShowNotify(boolean v) { c.allowShowNotify = v; return this; }
        public Builder debug(boolean v) { c.debug = v; return this; }
        public Builder directDownloadNetworkType(int... v) { c.directDownloadNetworkType = v; return this; }
        public Builder useTextureView(boolean v) { c.useTextureView = v; return this; }
        public Builder supportMultiProcess(boolean v) { c.supportMultiProcess = v; return this; }
        public Builder customController(TTCustomController v) { c.customController = v; return this; }
        public Builder pluginUpdateConfig(int v) { c.pluginUpdateConfig = v; return this; }
        public Builder ageGroup(int v) { c.ageGroup = v; return this; }
        public Builder themeStatus(int v) { c.themeStatus = v; return this; }
        public Builder mediationConfig(IMediationConfig v) { c.mediationConfig = v; return this; }
        public Builder useMediation(boolean v) { c.useMediation = v; return this; }

        public AdConfig build() { return c; }
    }
}
