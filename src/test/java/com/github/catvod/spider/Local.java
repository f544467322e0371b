package com.github.catvod.spider;

import com.github.catvod.crawler.Spider;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/** A user's spider for the tests ("csp_Local"): answers in the json format from its ext and args. */
public class Local extends Spider {
    /**
     * Stays null until init runs; after that, homeContent puts it in as the only category's name.
     */
    String ext;

    public void init(Context context, String extend) {
        ext = extend;
    }

    static String vod(String id, String name, String urls) {
        return "{\"list\":[{\"vod_id\":\"" + id + "\",\"vod_name\":\"" + name
                + "\",\"vod_play_from\":\"f\",\"vod_play_url\":\"" + urls + "\"}]}";
    }

    public String homeContent(boolean filter) {
        return "{\"class\":[{\"type_id\":\"1\",\"type_name\":\"" + ext + "\"}],"
                + "\"filters\":{\"1\":{\"key\":\"y\",\"name\":\"Y\",\"value\":[{\"n\":\"a\",\"v\":\"1\"}]}}}";
    }

    public String homeVideoContent() {
        return vod("h", "home", "");
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Encodes the filter flag and the "y" entry into the name. For example, filter false with
        // an empty map gives "ffalsenull". A null extend throws a NullPointerException, which the
        // tests use as a failing spider.
        return vod(tid + "-" + pg, "f" + filter + extend.get("y"), "");
    }

    public String detailContent(List<String> ids) {
        return vod(ids.get(0), "d", "E1$u1#E2$u2");
    }

    public String searchContent(String key, boolean quick) {
        // An empty key gives an empty string instead of JSON.
        return key.isEmpty() ? "" : vod(key, "q" + quick, "");
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        // The exception message is what callers report as the error text.
        if (id.isEmpty()) throw new IllegalArgumentException("no episode");
        return "{\"parse\":0,\"url\":\"" + id + "\",\"vip\":\"" + vipFlags + "\"}";
    }
}
