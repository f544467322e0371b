/*
 * Keeps one shared, process-wide config, reached through get(), which loadConfig fills from JSON
 * and the readers query under the same lock. Sources are keyed by their key in file order. getCSP
 * makes their spiders lazily and caches them by key until the next load. jsonExt and jsonExtMix
 * turn a play address into a playable answer by trying parsers in turn, each through splitMixUrl
 * and fetchJson; fetchJson sends one blocking request and hands the body to ParseUtil.jsonParse.
 */
package com.pelvavo.azure.tvbox.api;

import android.util.Base64;
import android.util.Log;

import com.androlua.LuaApplication;
import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.pelvavo.azure.tvbox.util.ParseUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The loaded config: video sources (sites), play-address parsers and vip flags, and one spider per
 * csp source. The Lua side hands the config JSON to loadConfig:
 * {"sites":[{"key","name","type","api","ext","searchable","quickSearch"}],
 *  "parses":[{"name","type","url","ext"}], "flags":["qq",...]}.
 */
public class ApiConfig {
    public static final String TAG = "AzureApiConfig";
    private static final String CSP_PREFIX = "csp_";
    private static final String SPIDER_PACKAGE = "com.github.catvod.spider.";
    private static ApiConfig instance;

    private final LinkedHashMap<String, SourceBean> sites = new LinkedHashMap<>();
    private final List<ParseBean> parses = new ArrayList<>();
    private final List<String> vipFlags = new ArrayList<>();
    /**
     * Cache of spiders by source key; every loadConfig clears it, so new ext values take effect.
     */
    private final HashMap<String, Spider> spiders = new HashMap<>();

    public static synchronized ApiConfig get() {
        if (instance == null) instance = new ApiConfig();
        return instance;
    }

    /**
     * Replaces the sites, parsers and flags with those of the config JSON, and drops the spiders
     * made so far. A missing list is empty; searchable and quickSearch default to 1; an ext that is
     * an object or array is kept as its JSON text. Malformed JSON throws and keeps the old config.
     */
    public synchronized void loadConfig(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // Everything is parsed into new collections before any field is touched. An exception from
        // getAsJsonObject or Integer.parseInt, such as a site type of "x", therefore leaves the
        // old config whole.
        LinkedHashMap<String, SourceBean> newSites = new LinkedHashMap<>();
        for (JsonElement e : array(root, "sites")) {
            JsonObject o = e.getAsJsonObject();
            SourceBean sb = new SourceBean();
            sb.setKey(text(o, "key", ""));
            sb.setName(text(o, "name", ""));
            sb.setType(Integer.parseInt(text(o, "type", "0")));
            sb.setApi(text(o, "api", ""));
            sb.setExt(text(o, "ext", ""));
            // Only the value 0, written as a number or a string, turns searching off; a missing or
            // null field keeps it on.
            sb.setSearchable(!"0".equals(text(o, "searchable", "1")));
            sb.setQuickSearch(!"0".equals(text(o, "quickSearch", "1")));
            // A repeated key replaces the earlier site but keeps that site's first position in the
            // order.
            newSites.put(sb.getKey(), sb);
        }
        List<ParseBean> newParses = new ArrayList<>();
        for (JsonElement e : array(root, "parses")) {
            JsonObject o = e.getAsJsonObject();
            ParseBean pb = new ParseBean();
            pb.setName(text(o, "name", ""));
            pb.setType(Integer.parseInt(text(o, "type", "0")));
            pb.setUrl(text(o, "url", ""));
            pb.setExt(text(o, "ext", ""));
            newParses.add(pb);
        }
        List<String> newFlags = new ArrayList<>();
        for (JsonElement e : array(root, "flags")) {
            newFlags.add(e.getAsString());
        }
        sites.clear();
        sites.putAll(newSites);
        parses.clear();
        parses.addAll(newParses);
        vipFlags.clear();
        vipFlags.addAll(newFlags);
        spiders.clear();
    }

    private static JsonArray array(JsonObject o, String key) {
        // A missing key or a non-array value reads as an empty array, so that list simply ends up
        // empty.
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject o, String key, String def) {
        if (!o.has(key) || o.get(key).isJsonNull()) return def;
        JsonElement e = o.get(key);
        // Primitives come back as their text (the number 1 as "1"), and objects and arrays as
        // their JSON text, which is how an object ext is kept.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The source with this key, or null. */
    public synchronized SourceBean getSource(String key) {
        return sites.get(key);
    }

    public synchronized List<ParseBean> getParseBeanList() {
        return new ArrayList<>(parses);
    }

    public synchronized List<String> getVipParseFlags() {
        return new ArrayList<>(vipFlags);
    }

    public Spider getCSP(SourceBean sourceBean) {
        return getCSP(sourceBean.getKey(), sourceBean.getApi(), sourceBean.getExt());
    }

    /**
     * The spider of the source key, made on first use: "csp_Name" names the class
     * com.github.catvod.spider.Name, which is created and given the app and ext through init. An api
     * that names no loadable spider gets a plain Spider, whose answers are all empty.
     */
    public synchronized Spider getCSP(String key, String api, String ext) {
        Spider sp = spiders.get(key);
        if (sp != null) return sp;
        try {
            // A non-csp api goes to the same fallback as a missing class, by throwing into the
            // catch below.
            if (api == null || !api.startsWith(CSP_PREFIX)) throw new ClassNotFoundException(api);
            // Example: api "csp_Foo" loads the class com.github.catvod.spider.Foo.
            Class<?> cls = Class.forName(SPIDER_PACKAGE + api.substring(CSP_PREFIX.length()));
            sp = (Spider) cls.getDeclaredConstructor().newInstance();
            sp.init(LuaApplication.getInstance(), ext);
        } catch (Throwable th) {
            Log.e(TAG, "spider " + api + ": " + th);
            sp = new Spider();
        }
        // The fallback is cached as well, so a failing key is not retried until the next
        // loadConfig.
        spiders.put(key, sp);
        return sp;
    }

    /**
     * Tries each json parser in order (name to mixUrl, see ParseBean.mixUrl) on the address and
     * returns the first answer with a playable url, as ParseUtil.jsonParse reads it, or null. url,
     * the parser the user picked, plays no part: all json parsers are tried. Blocks: call it off
     * the main thread.
     */
    public JSONObject jsonExt(String url, LinkedHashMap<String, String> jxs, String address) {
        for (Map.Entry<String, String> jx : jxs.entrySet()) {
            String[] urlExt = splitMixUrl(jx.getValue());
            JSONObject rs = fetchJson(urlExt[0], urlExt[1], address);
            if (rs != null) return rs;
        }
        return null;
    }

    /**
     * Tries the parser called name first, then the rest in order (name to url, type and ext). A
     * json parser (type 1) is fetched as in jsonExt; a web parser (type 0) answers at once with its
     * URL and the address, and "parse":1. Other types are skipped. Null when none answers.
     */
    public JSONObject jsonExtMix(String flag, String url, String name, LinkedHashMap<String, HashMap<String, String>> jxs, String address) {
        // Builds the try order: the chosen parser, if present, then the others in the map's order,
        // without it again.
        List<HashMap<String, String>> order = new ArrayList<>();
        if (jxs.containsKey(name)) order.add(jxs.get(name));
        for (Map.Entry<String, HashMap<String, String>> jx : jxs.entrySet()) {
            if (!jx.getKey().equals(name)) order.add(jx.getValue());
        }
        for (HashMap<String, String> jx : order) {
            String type = jx.get("type");
            if ("0".equals(type)) {
                try {
                    JSONObject rs = new JSONObject();
                    // The address is appended to the parser URL as is: url "p?url=" and address
                    // "v" give "p?url=v".
                    rs.put("url", jx.get("url") + address);
                    rs.put("parse", 1);
                    return rs;
                } catch (Throwable th) {
                    Log.e(TAG, th.getMessage());
                }
            } else if ("1".equals(type)) {
                JSONObject rs = fetchJson(jx.get("url"), jx.get("ext"), address);
                if (rs != null) return rs;
            }
        }
        return null;
    }

    /** [url, ext] of a mixUrl; ext is null when none is attached. */
    private static String[] splitMixUrl(String mixUrl) {
        String mark = ParseBean.EXT_PARAM + "=";
        // The ext part counts only when it directly follows the '?' and is ended by a '&';
        // otherwise the whole mixUrl is the url.
        int start = mixUrl.indexOf(mark);
        int end = mixUrl.indexOf('&', start);
        if (start < 1 || mixUrl.charAt(start - 1) != '?' || end < 0) return new String[]{mixUrl, null};
        // Example, with P standing for EXT_PARAM: "h/p?P=E&x=1" gives url "h/p?x=1" and ext
        // decoded from E with URL-safe Base64, while "h/p?P=E&" gives url "h/p", the '?' dropped
        // because nothing follows.
        String ext = new String(Base64.decode(mixUrl.substring(start + mark.length(), end), Base64.URL_SAFE));
        String rest = mixUrl.substring(end + 1);
        String url = mixUrl.substring(0, rest.isEmpty() ? start - 1 : start) + rest;
        return new String[]{url, ext};
    }

    /**
     * Fetches parser url + address with the "header" entries of ext (a JSON object) and reads the
     * answer with ParseUtil.jsonParse; null on any failure or an unplayable url.
     */
    private static JSONObject fetchJson(String url, String ext, String address) {
        try {
            Request.Builder rb = new Request.Builder().url(url + address);
            if (ext != null && !ext.isEmpty()) {
                try {
                    // Headers come only from the "header" object of ext; other keys are ignored,
                    // and a value that is not a string is sent as its text.
                    JSONObject header = new JSONObject(ext).optJSONObject("header");
                    Iterator<String> keys = header == null ? null : header.keys();
                    while (keys != null && keys.hasNext()) {
                        String key = keys.next();
                        rb.header(key, header.optString(key, ""));
                    }
                } catch (Throwable th) {
                    Log.e(TAG, "ext: " + th.getMessage());
                }
            }
            // Blocking call; try-with-resources closes the response on every path.
            try (Response response = OkGo.getOkHttpClient().newCall(rb.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) return null;
                return ParseUtil.jsonParse(address, response.body().string());
            }
        } catch (Throwable th) {
            Log.e(TAG, "parse " + url + ": " + th.getMessage());
            return null;
        }
    }
}
