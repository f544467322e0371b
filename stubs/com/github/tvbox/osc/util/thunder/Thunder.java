package com.github.tvbox.osc.util.thunder;

import android.content.Context;

import com.github.tvbox.osc.bean.Movie;

import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the TVBox download helper (no registry serves it): it tells which addresses are
 * download links (thunder, magnet, ed2k, ftp, .torrent), but there is no download engine here, so
 * parse answers through status with a negative code and a message.
 */
public class Thunder {
    public static final String NO_ENGINE = "No download engine for this link";

    public static boolean isSupportUrl(String url) {
        if (url == null) return false;
        String u = url.trim().toLowerCase(Locale.ROOT);
        if (u.startsWith("thunder://") || u.startsWith("magnet:") || u.startsWith("ed2k://") || u.startsWith("ftp://"))
            return true;
        int cut = u.indexOf('?');
        return (cut >= 0 ? u.substring(0, cut) : u).endsWith(".torrent");
    }

    /**
     * Always answers status(-1, NO_ENGINE) and never list or play, where TVBox's helper hands the
     * link to its download engine.
     */
    public static void parse(Context context, Movie.Video.UrlBean urlBean, ThunderCallback callback) {
        callback.status(-1, NO_ENGINE);
    }

    public interface ThunderCallback {
        void status(int code, String info);

        void list(String playList);

        void list(Map<Integer, String> urlList);

        void play(String url);
    }
}
