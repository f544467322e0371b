package com.pelvavo.azure.tvbox.util;

import java.util.Locale;

/**
 * Play-address helpers: whether an address is a video file, and the rewrite of proxy:// addresses
 * onto the local proxy.
 */
public class ConfigUtil {

    private static final String[] VIDEO_EXTS = {".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".mov",
            ".wmv", ".rmvb", ".ts", ".mpd", ".m4v", ".webm", ".3gp"};

    /** Where proxy:// addresses go: the local proxy's http address, up to its query. */
    private static String proxyAddress = "http://127.0.0.1:9978/proxy?";

    /**
     * The address is used as a raw prefix, so it should end where the query begins, e.g. with '?'.
     */
    public static void setProxyAddress(String address) {
        proxyAddress = address;
    }

    /**
     * True when the path of url (query and fragment left out) ends with a video file extension,
     * e.g. "http://h/a.m3u8?t=1".
     */
    public static boolean isVideoFormat(String url) {
        if (url == null) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        for (String ext : VIDEO_EXTS) {
            // Any ending counts, so a path like "/live.ts" matches ".ts".
            if (path.endsWith(ext)) return true;
        }
        return false;
    }

    /**
     * "proxy://do=x&amp;u=y" becomes the proxy address followed by "do=x&amp;u=y"; any other address
     * comes back unchanged.
     */
    public static String checkReplaceProxy(String url) {
        if (url != null && url.startsWith("proxy://")) {
            return proxyAddress + url.substring("proxy://".length());
        }
        return url;
    }
}
