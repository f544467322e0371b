/*
 * Resolves a play address through a configured parser chosen by type. Type 0 hands the joined
 * address straight back for a web view. Type 1 fetches JSON over HTTP with OkGo and normalizes it
 * with jsonParse. Types 2 and 3 run ApiConfig's jsonExt or jsonExtMix as a task on the shared
 * parseThreadPool. Every path reports through ParseCallback, on OkGo's callback or on a pool
 * thread, and headersHandler turns a result's "header" object into the map handed to onSuccess.
 */
package com.pelvavo.azure.tvbox.util;

import android.util.Log;

import com.github.tvbox.osc.bean.ParseBean;
import com.pelvavo.azure.tvbox.api.ApiConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtil {

    public static final String TAG = "AzureParseUtil";

    /**
     * parseThreadPool stays null until setExecutorServiceThreadNum has been called, or a type-2 or
     * type-3 parse creates a single-thread pool; later parses reuse the pool while it runs.
     */
    public static int ThreadsNum = 1;
    public static ExecutorService parseThreadPool;

    /**
     * A count of 1 gives a single-thread executor, and any other count gives a fixed pool of that
     * size. newFixedThreadPool throws IllegalArgumentException for zero or a negative count. The
     * previous pool is replaced without being shut down here.
     */
    public static void setExecutorServiceThreadNum(int tnum) {
        ThreadsNum = tnum;
        if (tnum == 1){
            parseThreadPool = Executors.newSingleThreadExecutor();
        }else{
            parseThreadPool = Executors.newFixedThreadPool(ThreadsNum);
        }
    }

    /**
     * shutdownNow interrupts running parse tasks and drops queued ones. A new pool with the same
     * ThreadsNum is then created. The pool must be non-null before this or shutdownAllExecutors is
     * called.
     */
    public static void shutdownAndResetAllExecutors(){
        shutdownAllExecutors();
        setExecutorServiceThreadNum(ThreadsNum);
    }

    public static void shutdownAllExecutors() {
        parseThreadPool.shutdownNow();
    }

    /**
     * When use_wv is true, header is null. The url is either a plain address (type 0) or a JSON
     * string that includes "wvUrl" (types 2 and 3).
     */
    public interface ParseCallback {
        void onSuccess(boolean use_wv, String url, HashMap<String, String> header);
        void onError(String error);
    }

    public static void doParse(ParseBean pb, String url, String site, ParseCallback callback) {
        // The caller's url becomes jxFlag, and site becomes jxUrl, which the type handlers append
        // to or pass with the parser's own url.
        doParse(pb.getUrl(), pb.getExt(), url, pb.getType(), site, callback);
    }

    /**
     * The parser url and jxUrl are joined directly, so a parser "P" with jxUrl "V" gives "PV". A
     * type outside 0 to 3 does nothing, and the callback is never called.
     */
    public static void doParse(String url, String ext, String jxFlag, int type, String jxUrl, ParseCallback callback) {

        String jx_url = url + jxUrl;

        if (type == 0) {
            callback.onSuccess(true, jx_url, null);
        } else if (type == 1){
            doParse1(url, ext, jxFlag, type, jxUrl, callback);
        } else if (type == 2){
            doParse2(url, jxUrl, callback);
        } else if (type == 3){
            doParse3(url, jxFlag, jxUrl, callback);
        }

    }

    /**
     * ext must be a JSON object. Entries of its optional "header" object become request headers,
     * with a non-string value read through optString. If ext is invalid, the error is only logged
     * and the request is sent without headers.
     */
    public static void doParse1(String url, String ext, String jxFlag, int type, String jxUrl, ParseCallback callback) {
        String jx_url = url + jxUrl;

        HttpHeaders headers = new HttpHeaders();
        try {
            JSONObject ext_js = new JSONObject(ext);
            if (ext_js.has("header")){
                JSONObject header = ext_js.optJSONObject("header");
                Iterator<String> iterator = header.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    headers.put(key,header.optString(key,""));
                }
            }

        }catch (Throwable th){
            Log.e(TAG,"JSON处理失败：" + th.getMessage());
        }

        OkGo.<String>get(jx_url)
                .tag("json_jx")
                .headers(headers)
                .execute(new AbsCallback<String>() {

                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        // A null body raises an exception inside convertResponse, so the call ends
                        // in onError rather than onSuccess.
                        if (response.body() == null) throw new IllegalStateException("网络请求错误");
                        return response.body().string();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String webPlayer = response.body();

                        try{
                            // Any failure while normalizing the body, including an unusable url,
                            // ends in the catch. The error text comes from
                            // response.getException(), which may be null, leaving only the prefix.
                            JSONObject result = jsonParse(jxUrl, webPlayer);
                            HashMap<String, String> headers = headersHandler(result);
                            callback.onSuccess(false, result.toString(), headers);
                        }catch (Throwable th){
                            Log.e(TAG, "JSON处理失败：" + th.getMessage());
                            callback.onError("解析失败：" + (response.getException() == null ? "" : response.getException().getMessage()));
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        callback.onError("解析失败：" + (response.getException() == null ? "" : response.getException().getMessage()));

                    }
                });

    }

    /**
     * Collects the name and mixUrl of every type-1 parser, in config order, and passes them to
     * jsonExt on the pool. The pool is created here if it is null or has been shut down. A result
     * without "url" reports an error. When "parse" is 1, the proxy-checked address is added as
     * "wvUrl" and a web-view result is returned; otherwise the result JSON is returned along with
     * its headers.
     */
    public static void doParse2(String url, String jxUrl, ParseCallback callback) {

        if (parseThreadPool == null || parseThreadPool.isShutdown()) {
            parseThreadPool = Executors.newSingleThreadExecutor();
        }

        LinkedHashMap<String, String> jxs = new LinkedHashMap<>();
        for (ParseBean pb : ApiConfig.get().getParseBeanList()) {
            if (pb.getType() == 1) {
                jxs.put(pb.getName(), pb.mixUrl());
            }
        }

        parseThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject rs = ApiConfig.get().jsonExt(url, jxs, jxUrl);
                if (rs == null || !rs.has("url")) {
                    callback.onError("解析失败");
                } else {
                    HashMap<String, String> headers = headersHandler(rs);
                    boolean webPlayer = rs.optInt("parse", 0) == 1;
                    if (webPlayer) {
                        String wvUrl = ConfigUtil.checkReplaceProxy(rs.optString("url", ""));
                        try {
                            rs.put("wvUrl",wvUrl);
                        } catch (JSONException e) {
                            Log.e(TAG,"JSON处理失败：" + e.getMessage());
                        }
                        callback.onSuccess(true, rs.toString(), null);
                    } else {
                        callback.onSuccess(false, rs.toString(), headers);
                    }
                }
            }
        });
    }

    /**
     * Builds a name-to-{url, type, ext} map of every parser regardless of type. When two parsers
     * share a name, the later one wins. jx_name ends up as the name of the last parser whose url
     * equals url, or stays empty if none matches. It is copied into name because the anonymous
     * Runnable can only capture an effectively final local.
     */
    public static void doParse3(String url, String jxFlag, String jxUrl, ParseCallback callback) {
        String jx_name = "";
        if (parseThreadPool == null || parseThreadPool.isShutdown()) {
            parseThreadPool = Executors.newSingleThreadExecutor();
        }
        LinkedHashMap<String, HashMap<String, String>> jxs = new LinkedHashMap<>();
        for (ParseBean pb : ApiConfig.get().getParseBeanList()) {
            HashMap<String, String> data = new HashMap<>();
            data.put("url", pb.getUrl());
            if (pb.getUrl().equals(url)) {
                jx_name = pb.getName();
            }
            data.put("type", pb.getType() + "");
            data.put("ext", pb.getExt());
            jxs.put(pb.getName(), data);
        }
        String name = jx_name;
        parseThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject rs = ApiConfig.get().jsonExtMix(jxFlag + "111", url, name, jxs, jxUrl);
                if (rs == null || !rs.has("url")) {
                    callback.onError("解析失败");
                } else {
                    // Headers are worked out only for the non-web-view branch; the web-view result
                    // carries none.
                    if (rs.has("parse") && rs.optInt("parse", 0) == 1) {
                        String wvUrl = ConfigUtil.checkReplaceProxy(rs.optString("url", ""));
                        try {
                            rs.put("wvUrl",wvUrl);
                        } catch (JSONException e) {
                            Log.e(TAG,"JSON处理失败：" + e.getMessage());
                        }
                        callback.onSuccess(true, rs.toString(), null);
                    } else {
                        HashMap<String, String> headers = headersHandler(rs);
                        callback.onSuccess(false, rs.toString(), headers);
                    }
                }
            }
        });
    }

    /**
     * Returns null rather than an empty map when there is no "header" object or it has no keys. If
     * reading one entry fails, the entries read before it are kept.
     */
    private static HashMap<String, String> headersHandler(JSONObject rs) {
        HashMap<String, String> headers = null;
        if (rs.has("header")) {
            try {
                JSONObject heads = rs.getJSONObject("header");
                Iterator<String> keys = heads.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    headers.put(key, heads.getString(key));
                }
            } catch (Throwable th) {
                Log.e(TAG,"头部处理失败：" + th.getMessage());
            }
        }
        return headers;
    }

    public static JSONObject jsonParse(String input, String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String url = jsonObject.getString("url");
        String msg = jsonObject.optString("msg", "");
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        if (!url.startsWith("http")) {
            return null;
        } else {
            JSONObject headers = new JSONObject();
            String ua = jsonObject.optString("user-agent", "");
            // Values are stored with a leading space, so a user-agent of "X" becomes " X". A blank
            // value is skipped.
            if (ua.trim().length() > 0) headers.put("User-Agent", " " + ua);
            String referer = jsonObject.optString("referer", "");
            if (referer.trim().length() > 0) headers.put("Referer", " " + referer);
            JSONObject rsh = new JSONObject();
            rsh.put("header", headers);
            rsh.put("url", url);
            return rsh;
        }
    }

}
