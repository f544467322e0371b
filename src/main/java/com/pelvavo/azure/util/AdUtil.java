/*
 * Reads and writes ad switches kept in LuaApplication's shared data and decides from them whether
 * splash and interstitial full-screen ads may show. Each show check combines the global switch,
 * the type-specific switch and a package-name check, and returns false once one fails. Every
 * switch getter treats a missing key as enabled, and all but the interstitial one store true on
 * first read, so later reads find the key set. It also tests whether a stored no-ad period has
 * ended and builds load parameters for the ad SDK.
 */
package com.pelvavo.azure.util;

import android.content.Context;

import com.androlua.LuaApplication;
import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告工具类
 */
public class AdUtil {
	
	// 获取当前时间戳
	public static long getCurrentTime() {
		// Seconds since the epoch, the unit isAdDisplayTimeReached compares against.
		return System.currentTimeMillis() / 1000;
	}

	// 判断插屏全屏广告是否显示
	public static boolean isInterstitialFullAdShow(Context context) {
		boolean result = true;
        if (!isAllAdEnabled()) {
            result = false;
        } else {
            // 判断插屏全屏广告开关
            if (!isInterstitialFullAdEnabled()) {
                result = false;
            } else {
				// 是否判断包名
				if (!checkPackageName(context)) {
					result = false;
            	}
        	}
        }
		return result;
	}

	// 判断开屏广告是否显示
	public static boolean isSplashAdShow(Context context) {
		boolean result = true;
		// 判断全局广告开关
		if (!isAllAdEnabled()) {
			result = false;
		} else {
            // 判断开屏广告开关
            if (!isSplashAdEnabled()) {
                result = false;
            } else {
            	// 是否设置了包名判断
				if (!checkPackageName(context)) {
					result = false;
				}
			}
		} 
		return result;
	}

	// 判断插屏全屏广告开关
	public static boolean isInterstitialFullAdEnabled() {
		Object data = LuaApplication.getInstance().getSharedData("settings_interstitial_full_ad");
		// A missing value is reported as true but, unlike the other switches, not written back.
		return data != null ? (boolean)data : true;
	}

	// 判断全局广告开关
	public static boolean isAllAdEnabled() {
		Object data = LuaApplication.getInstance().getSharedData("all_ad_switch");
		if (data == null) {
			LuaApplication.getInstance().setSharedData("all_ad_switch", true);
			return true;
		} else {
			// The cast assumes the stored value is a Boolean; any other type throws
			// ClassCastException.
			return (boolean)data;
		}
    }
    
    // 判断总广告开关
    public static boolean isTotalAdEnabled() {
		Object data = LuaApplication.getInstance().getSharedData("settings_total_ad_switch");
		if (data == null) {
			setTotalAdEnabled(true);
			return true;
		} else {
			return (boolean)data;
		}
    }
    
    // 是否开启开屏广告
    public static boolean isSplashAdEnabled() {
        Object data = LuaApplication.getInstance().getSharedData("settings_splash_ad");
        if (data == null) {
            setSplashAdEnabled(true);
            return true;
        } else {
            return (boolean)data;
        }
    }

	// 设置总广告开关
	public static void setTotalAdEnabled(boolean status) {
		LuaApplication.getInstance().setSharedData("settings_total_ad_switch", status);
	}
	
	// 设置全局广告开关
	public static void setAllAdEnabled(boolean status) {
		// Forces the total switch on, then sets the global, interstitial and splash switches to
		// status; the package-name switch is left alone.
		LuaApplication.getInstance().setSharedData("settings_total_ad_switch", true);
		LuaApplication.getInstance().setSharedData("all_ad_switch", status);
		LuaApplication.getInstance().setSharedData("settings_interstitial_full_ad", status);
		setSplashAdEnabled(status);
	}

	// 设置开屏广告开关
	public static void setSplashAdEnabled(boolean status) {
		LuaApplication.getInstance().setSharedData("settings_splash_ad", status);
	}

	// 设置包名判断开关
	public static void setCheckPackageNameEnabled(boolean status) {
		LuaApplication.getInstance().setSharedData("settings_ad_check_packagename", status);
	}

	// 判断是否已经到达广告开关的零界点。计算公式：(之前的时间 + 等待时间) <= 当前时间
	public static boolean isAdDisplayTimeReached(Context context) {
		// 获取之前的时间
		Object noAdTime = LuaApplication.getInstance().getSharedData("no_ad_time");
		// 获取等待时间
		Object noAdDuration = LuaApplication.getInstance().getSharedData("no_ad_duration");
		// 判断数据
		long duration = noAdDuration == null ? 86400 : (long)noAdDuration;
		// With no stored time, reachTime is 0 and the time is always reached. With time 1000 and no
		// duration, reachTime = 1000 + 86400 = 87400. Both values must be stored as Long, or the
		// casts throw.
		long reachTime = noAdTime == null ? 0 : duration + (long)noAdTime;
		// 最后判断时间
		return reachTime <= AdUtil.getCurrentTime();
	}

	// 检查包名（如果返回true表示检查成功，否则为检查失败）
	public static boolean checkPackageName(Context context) {
		Object data = LuaApplication.getInstance().getSharedData("settings_ad_check_packagename");
		boolean result = false;
		if (data == null) {
			setCheckPackageNameEnabled(true);
			result = true;
		} else {
			result = (boolean)data;
		}
		if (result) {
			// With checking on, the result is false only when the app's package name equals the
			// fixed name, so the show checks block ads for that package; with checking off it is
			// always true.
			return !("com.pelvedor.azure".equals(String.valueOf(context.getPackageName())));
		}
		return true;
	}

	//配置广告加载参数
	public static LoadAdParams getLoadAdParams(String value) {
		// The map is passed as developer extras; custom_key carries the caller's value and the
		// other entries are fixed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("custom_key", value);
		map.put("staIn", "com.pelvedor.azure");
		map.put("thrmei", "29232329");
		LoadAdParams loadAdParams = new LoadAdParams();
		loadAdParams.setDevExtra(map);
		return loadAdParams;
	}
}
