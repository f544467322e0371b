/*
 * Fetches and normalizes video-source data: category sorts, category lists, searches, details,
 * play info and home recommendations. Each request goes one of two ways by source type. Type 3
 * calls a Spider from ApiConfig on one of the static executors. Types 0 and 1 send OkGo GET
 * requests, and JsonUtil converts the XML (0) or JSON (1) body. Results come back as JSON strings
 * through LoadDataCallback or LoadSearchCallback, and home recommendations as a video list through
 * HomeRecCallback. The executors are shared static state: setExecutorServiceThreadNum replaces
 * them, and shutdownAndResetAllExecutors stops their work and rebuilds them at the last recorded
 * size.
 */
package com.pelvavo.azure.tvbox.util;

import android.text.TextUtils;
import android.util.Log;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.pelvavo.azure.tvbox.api.ApiConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Response;

import org.json.JSONObject;

public class SourceUtil {
    public static final String TAG = "AzureSourceUtil";
    /**
     * Each executor starts single-threaded, so spider tasks of one kind queue behind each other
     * until setExecutorServiceThreadNum widens them.
     */
    public static ExecutorService searchThreadPool = Executors.newSingleThreadExecutor();
    public static ExecutorService quickSearchThreadPool = Executors.newSingleThreadExecutor();
    public static ExecutorService detailThreadPool = Executors.newSingleThreadExecutor();
    public static ExecutorService playThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Stays single-threaded at every thread count. It runs spider home content, category content
     * and home recommendation tasks one at a time, in submission order.
     */
    public static ExecutorService sourceThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Holds the last size passed to setExecutorServiceThreadNum so that
     * shutdownAndResetAllExecutors can rebuild at that size. It starts at 1 to match the initial
     * single-thread executors.
     */
    public static int ThreadsNum = 1;
    /**
     * Only swaps the static references. Executors replaced here are not shut down, so tasks
     * already queued on them still run there. For example, an argument of 4 gives the search,
     * quick-search, detail and play pools four threads each, while sourceThreadPool keeps one. An
     * argument of zero or less makes newFixedThreadPool throw IllegalArgumentException after
     * ThreadsNum is already stored.
     */
    public static void setExecutorServiceThreadNum(int mThreadsNum) {
        ThreadsNum = mThreadsNum;
        if (mThreadsNum == 1) {
            searchThreadPool = Executors.newSingleThreadExecutor();
            quickSearchThreadPool = Executors.newSingleThreadExecutor();
            detailThreadPool = Executors.newSingleThreadExecutor();
            playThreadPool = Executors.newSingleThreadExecutor();
            sourceThreadPool = Executors.newSingleThreadExecutor();
        } else {
            // mThreadsNum and ThreadsNum hold the same value at this point, so mixing them changes
            // nothing.
            searchThreadPool = Executors.newFixedThreadPool(mThreadsNum);
            quickSearchThreadPool = Executors.newFixedThreadPool(ThreadsNum);
            detailThreadPool = Executors.newFixedThreadPool(ThreadsNum);
            playThreadPool = Executors.newFixedThreadPool(ThreadsNum);
            sourceThreadPool = Executors.newSingleThreadExecutor();
        }
    }
    /**
     * Order matters. The old executors are stopped first, then new ones are built at ThreadsNum.
     * Without the rebuild, any later execute or submit on a stopped executor is rejected with
     * RejectedExecutionException.
     */
    public static void shutdownAndResetAllExecutors() {
        shutdownAllExecutors();
        setExecutorServiceThreadNum(ThreadsNum);
    }
    /**
     * shutdownNow interrupts running tasks and discards queued ones. A spider call that ignores
     * interruption keeps running until it returns on its own.
     */
    public static void shutdownAllExecutors() {
        searchThreadPool.shutdownNow();
        quickSearchThreadPool.shutdownNow();
        detailThreadPool.shutdownNow();
        playThreadPool.shutdownNow();
        sourceThreadPool.shutdownNow();
    }
    /**
     * Type 3 goes to getCSPSort. Types 0 and 1 fetch the bare api URL, tagged with key plus
     * "_sort" so OkGo can cancel it by that tag. Any other type gets no callback.
     */
    public static void getSort(String key, String api, String ext, int type, LoadDataCallback callback) {
        if (type == 3) {
            getCSPSort(key, api, ext, callback);
        } else if (type == 0 || type == 1) {
            OkGo.<String>get(api)
                    .tag(key + "_sort")
                    .execute(new AbsCallback<String>() {
                        @Override
                        public String convertResponse(Response response) throws Throwable {
                            // A missing body throws, and OkGo reports the exception through
                            // onError instead of onSuccess.
                            if (response.body() != null) {
                                return response.body().string();
                            } else {
                                throw new IllegalStateException("网络请求错误");
                            }
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            AbsSortXml xml = null;
                            if (type == 0) {
                                xml = JsonUtil.sortXml(response.body());
                            } else if (type == 1) {
                                xml = JsonUtil.sortJson(response.body());
                            }
                            // The class list carries videos, so their ids are collected and
                            // fetched as home recommendations. For example, videos with ids 12 and
                            // 34 lead to one detail request with ids=12,34. That result replaces
                            // videoList before serializing.
                            if (xml != null && xml.list != null && xml.list.videoList != null && xml.list.videoList.size() > 0) {
                                ArrayList<String> ids = new ArrayList<>();
                                for (Movie.Video video : xml.list.videoList) {
                                    ids.add(video.id);
                                }
                                AbsSortXml finalSortXml = xml;
                                getHomeRecList(key, api, ext, type, ids, new HomeRecCallback() {
                                    @Override
                                    public void done(List<Movie.Video> videos) {
                                        // videos is null when the recommendation request fails.
                                        // The sort is still reported through onSuccess, just with
                                        // a null video list.
                                        finalSortXml.videoList = videos;
                                        callback.onSuccess(JsonUtil.Xml2Json(finalSortXml));
                                    }
                                });
                            } else {
                                // xml is null here when parsing failed, and whatever Xml2Json
                                // makes of it still goes to onSuccess.
                                callback.onSuccess(JsonUtil.Xml2Json(xml));
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            // The source key is prefixed so a caller merging several sources can
                            // tell which one failed. The text after the colon is empty when OkGo
                            // carries no exception.
                            callback.onError(key + ":" + (response.getException() != null ? response.getException().getMessage() : ""));
                        }
                    });
        }
    }
    /**
     * The outer task runs on searchThreadPool and blocks for up to 15 seconds on
     * homeContent(true), which runs on sourceThreadPool. sourceThreadPool has a single thread, and
     * the wait starts at submission, so time spent queued behind other source tasks counts against
     * the 15 seconds.
     */
    public static void getCSPSort(String key, String api, String ext, LoadDataCallback callback) {
        Runnable r = () -> {
            Future<String> task = sourceThreadPool.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return ApiConfig.get().getCSP(key, api, ext).homeContent(true);
                }
            });
            // 超时或异常时 jObj 保持为 null
            String jObj = null;
            try {
                try {
                    // This blocks a searchThreadPool thread. With one thread it also delays any
                    // search queued behind it.
                    jObj = task.get(15, TimeUnit.SECONDS);
                } catch (TimeoutException e) {
                    callback.onError(e.getMessage());
                    Log.e(TAG, e.getMessage());
                    // cancel(true) interrupts the sourceThreadPool thread running the spider. The
                    // spider may ignore the interrupt and keep that thread busy.
                    task.cancel(true);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    callback.onError(e.getMessage());
                    Log.e(TAG, e.getMessage());
                    return;
                }
            } catch (Throwable th) {
                callback.onError(null);
                throw th;
            }
            // jObj is null here only when homeContent itself returned null, because both exception
            // paths have already returned.
            if (jObj != null) {
                // The same homeContent JSON is read twice: once as a class list and once as a
                // video list.
                AbsSortXml sortXml = JsonUtil.sortJson(jObj);
                if (sortXml != null) {
                    AbsXml absXml = JsonUtil.Json2Xml(jObj);
                    // When homeContent already includes a non-empty video list, it is used
                    // directly. Otherwise homeVideoContent is fetched through getHomeRecList with
                    // type 3, where ids are not used.
                    if (absXml != null && absXml.movie != null && absXml.movie.videoList != null && absXml.movie.videoList.size() > 0) {
                        sortXml.videoList = absXml.movie.videoList;
                        // This branch serializes the sort with Gson directly, while the other
                        // branches go through JsonUtil.Xml2Json.
                        callback.onSuccess(new Gson().toJson(sortXml));
                    } else {
                        getHomeRecList(key, api, ext, 3, null, new HomeRecCallback() {
                            @Override
                            public void done(List<Movie.Video> videos) {
                                sortXml.videoList = videos;
                                String json = JsonUtil.Xml2Json(sortXml);
                                callback.onSuccess(json);
                            }
                        });
                    }
                } else {
                    // sortXml is null in this branch, so the JSON passed on is Xml2Json's output
                    // for null.
                    callback.onSuccess(JsonUtil.Xml2Json(sortXml));
                }
            } else {
                callback.onError(null);
            }
        };
        SourceUtil.searchThreadPool.execute(r);
    }

    /**
     * Unlike the other operations this is an instance method. Type 3 runs categoryContent on
     * sourceThreadPool, passing the page as a string and applying no timeout. Types 0 and 1 send
     * ac, t and pg query parameters, tagged with the api URL so that all list requests for one
     * source can be cancelled together.
     */
    public void getList(String key, String api, String ext, int type, String tid, boolean filter, HashMap<String, String> extend, int page, LoadDataCallback callback) {
        if (type == 3) {
            sourceThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = ApiConfig.get().getCSP(key, api, ext).categoryContent(tid, page + "", filter, extend);
                        String dataJson = JsonUtil.getJsonResults(json);
                        callback.onSuccess(dataJson);
                    } catch (Throwable ex) {
                        callback.onError(ex.getMessage());
                        Log.e(TAG, ex.getMessage());
                    }
                }
            });
        } else if (type == 0 || type == 1) {
            OkGo.<String>get(api)
                    .tag(api)
                    .params("ac", type == 0 ? "videolist" : "detail")
                    .params("t", tid)
                    .params("pg", page)
                    .execute(new AbsCallback<String>() {
                        @Override
                        public String convertResponse(Response response) throws Throwable {
                            if (response.body() != null) {
                                return response.body().string();
                            } else {
                                throw new IllegalStateException("网络请求错误");
                            }
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String dataJson = "";
                            if (type == 0) {
                                dataJson = JsonUtil.Xml2Json2(response.body());
                            } else {
                                dataJson = JsonUtil.getJsonResults(response.body());
                            }
                            callback.onSuccess(dataJson);
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            // Unlike getSort and the search methods, the message here has no
                            // source-key prefix.
                            callback.onError(response.getException() != null ? response.getException().getMessage() : "");
                        }
                    });
        } else {
            callback.onError(null);
        }
    }

    /**
     * An unknown key returns without any callback. A caller counting one reply per source never
     * gets one for that key.
     */
    public static void requestSearch(String apiKey, String keyword, LoadSearchCallback callback) {
        SourceBean sb = ApiConfig.get().getSource(apiKey);
        if (sb == null) return;
        requestSearch(sb, keyword, callback);
    }

    /**
     * 搜索方法
     *
     * @param sb       源bean
     * @param wd       搜索关键词
     * @param callback 回调
     */
    public static void requestSearch(SourceBean sb, String wd, LoadSearchCallback callback) {
        // Types other than 0, 1 and 3 return without any callback.
        if (sb.getType() == 3) {
            requestCSPSearch(sb, wd, callback);
        } else if (sb.getType() == 0 || sb.getType() == 1) {
            GetRequest request = OkGo.get(sb.getApi());
            request.params("wd", wd);
            request.params((sb.getType() == 1) ? "ac" : null, (sb.getType() == 1) ? "detail" : null);
            // Separate tags let OkGo cancel all quick searches or all full searches as one group.
            if (sb.isQuickSearch()) {
                request.tag("quick_search");
            } else {
                request.tag("search");
            }
            request.execute(new AbsCallback<String>() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    String searchResultsJson = response.body();
                    if (sb.getType() == 0) {
                        String dataJson = JsonUtil.Xml2Json2(searchResultsJson);
                        callback.onSuccess(dataJson);
                    } else {
                        String results = JsonUtil.getJsonResults(searchResultsJson);
                        callback.onSuccess(results);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    callback.onError(sb.getKey() + ":" + (response.getException() != null ? response.getException().getMessage() : ""));
                }
            });
        }
    }

    /**
     * 搜索方法
     *
     * @param apiKey      源key
     * @param api         源api
     * @param ext         源ext
     * @param type        源类型：0=>xml,1=>json,3=>csp
     * @param quickSearch 快速搜索
     * @param keyword     关键词
     * @param callback    回调
     */
    public static void requestSearch(String apiKey, String api, String ext, int type, boolean quickSearch, String keyword, LoadSearchCallback callback) {
        // Same flow as the SourceBean overload, but it works from raw fields, so no source lookup
        // happens and quickSearch comes from the argument.
        if (type == 3) {
            requestCSPSearch(apiKey, api, ext, quickSearch, keyword, callback);
        } else if (type == 0 || type == 1) {
            GetRequest request = OkGo.get(api);
            request.params("wd", keyword);
            request.params((type == 1) ? "ac" : null, (type == 1) ? "detail" : null);
            if (quickSearch) {
                request.tag("quick_search");
            } else {
                request.tag("search");
            }
            request.execute(new AbsCallback<String>() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    if (type == 0) {
                        String dataJson = JsonUtil.Xml2Json2(response.body());
                        callback.onSuccess(dataJson);
                    } else {
                        String results = JsonUtil.getJsonResults(response.body());
                        callback.onSuccess(results);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    callback.onError(apiKey + ":" + (response.getException() != null ? response.getException().getMessage() : ""));
                }
            });
        }
    }
    /**
     * Defaults to type 1, so the input is treated as JSON.
     */
    public static void parseResults(String resultsJson, LoadDataCallback callback) {
        parseResults(resultsJson, 1, callback);
    }
    /**
     * Types other than 0 and 1 produce no callback.
     */
    public static void parseResults(String resultsJson, int type, LoadDataCallback callback) {
        if (type == 0) {
            parseXmlResults(resultsJson, callback);
        } else if (type == 1) {
            parseJsonResults(resultsJson, callback);
        }
    }

    public static void parseXmlResults(String results, LoadDataCallback callback) {
        String json = JsonUtil.Xml2Json2(results);
        // Both parsers report the same "parseJsonResultsError" text when conversion yields null,
        // including this XML path.
        if (json == null) {
            callback.onError("parseJsonResultsError");
        } else {
            callback.onSuccess(json);
        }
    }

    public static void parseJsonResults(String results, LoadDataCallback callback) {
        String json = JsonUtil.getJsonResults(results);
        if (json == null) {
            callback.onError("parseJsonResultsError");
        } else {
            callback.onSuccess(json);
        }
    }
    public static void requestCSPSearch(String apiKey, String keyword, LoadSearchCallback callback) {
        SourceBean sb = ApiConfig.get().getSource(apiKey);
        requestCSPSearch(sb, keyword, callback);
    }

    /**
     * CSP搜索方法
     *
     * @param apiKey      api key
     * @param api         api地址
     * @param ext         extend
     * @param quickSearch 快速搜索
     * @param wd          关键词
     * @param callback    回调方法
     */
    public static void requestCSPSearch(String apiKey, String api, String ext, boolean quickSearch, String wd, LoadSearchCallback callback) {
        // A null or empty spider result is reported as the "searchResultsIsEmpty" error rather
        // than as a success with no items. Any exception's message is passed through, and that
        // message may be null.
        Runnable r = () -> {
            try {
                Spider sp = ApiConfig.get().getCSP(apiKey, api, ext);
                String searchContents = sp.searchContent(wd, quickSearch);
                if (searchContents != null && !searchContents.equals("")) {
                    String results = JsonUtil.getJsonResults(searchContents);
                    callback.onSuccess(results);
                } else {
                    callback.onError("searchResultsIsEmpty");
                }
            } catch (Throwable th) {
                callback.onError(th.getMessage());
                Log.e(TAG, th.getMessage());
            }
        };
        // Quick searches get their own executor so they do not queue behind slower full searches.
        if (quickSearch) {
            SourceUtil.quickSearchThreadPool.execute(r);
        } else {
            SourceUtil.searchThreadPool.execute(r);
        }
    }

    /**
     * CSP搜索方法
     *
     * @param sourceBean 源bean
     * @param wd         关键词
     * @param callback   回调方法
     */
    public static void requestCSPSearch(SourceBean sourceBean, String wd, LoadSearchCallback callback) {
        // The bean's quick-search flag controls both the spider call and which executor runs the
        // task, so the two always agree.
        Runnable r = () -> {
            try {
                Spider sp = ApiConfig.get().getCSP(sourceBean);
                String searchContents = sp.searchContent(wd, sourceBean.isQuickSearch());
                if (searchContents != null && !searchContents.equals("")) {
                    String results = JsonUtil.getJsonResults(searchContents);
                    callback.onSuccess(results);
                } else {
                    callback.onError("searchResultsIsEmpty");
                }
            } catch (Throwable th) {
                callback.onError(th.getMessage());
                Log.e(TAG, th.getMessage());
            }
        };
        if (sourceBean.isQuickSearch()) {
            SourceUtil.quickSearchThreadPool.execute(r);
        } else {
            SourceUtil.searchThreadPool.execute(r);
        }
    }
    /**
     * ids is sent as given. On a network error the callback gets onError(null), which carries no
     * message. Unknown types also get onError(null).
     */
    public static void getDetail(String key, String api, String ext, int type, String ids, LoadDataCallback callback) {
        if (type == 3) {
            getCSPDetail(key, api, ext, ids, callback);
        } else if (type == 0 || type == 1) {
            OkGo.<String>get(api)
                    .tag("detail")
                    .params("ac", (type == 0) ? "videolist" : "detail")
                    .params("ids", ids)
                    .execute(new AbsCallback<String>() {
                        @Override
                        public String convertResponse(Response response) throws Throwable {
                            if (response.body() != null) {
                                return response.body().string();
                            } else {
                                throw new IllegalStateException("网络请求错误");
                            }
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            if (type == 0) {
                                String dataJson = JsonUtil.Xml2Json2(response.body());
                                callback.onSuccess(dataJson);
                            } else {
                                String results = JsonUtil.getJsonResults(response.body());
                                callback.onSuccess(results);
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            callback.onError(null);
                        }
                    });
        } else {
            callback.onError(null);
        }
    }
    /**
     * The single ids string becomes a one-element list for detailContent. The call runs on
     * detailThreadPool with no timeout.
     */
    public static void getCSPDetail(String key, String api, String ext, String ids, LoadDataCallback callback) {
        Runnable r = () -> {
            try {
                Spider sp = ApiConfig.get().getCSP(key, api, ext);
                List<String> list = new ArrayList<>();
                list.add(ids);
                String json = sp.detailContent(list);
                String results = JsonUtil.getJsonResults(json);
                callback.onSuccess(results);
            } catch (Throwable th) {
                callback.onError(th.getMessage());
                Log.e(TAG, th.getMessage());
            }
        };
        detailThreadPool.execute(r);
    }

    /**
     * 获取播放信息：
     *
     * @param key         源Key
     * @param api         源Api
     * @param ext         源Ext
     * @param type        源类型
     * @param playerUrl   播放URL
     * @param flag        线路
     * @param id          详情每集的id，用于爬虫请求视频播放信息
     * @param progressKey 进度key
     * @param callback    回调函数
     */
    public static void getPlay(String key, String api, String ext, int type, String playerUrl, String flag, String id, String progressKey, LoadDataCallback callback) {
        if (type == 3) {
            getCSPPlay(key, api, ext, flag, id, progressKey, callback);
        } else if (type == 0 || type == 1) {
            JSONObject playData = new JSONObject();
            try {
                playData.put("key", id);
                // A null playerUrl throws NullPointerException here. The catch below turns it into
                // onError.
                String parseUrl = playerUrl.trim();
                if (ConfigUtil.isVideoFormat(id) && parseUrl.isEmpty()) {
                    playData.put("parse", 0);
                    playData.put("url", id);
                } else {
                    playData.put("parse", 1);
                    playData.put("url", id);
                }
                playData.put("playUrl", parseUrl);
                playData.put("flag", flag);
                callback.onSuccess(playData.toString());
            } catch (Throwable th) {
                callback.onError(th.getMessage());
                Log.e(TAG, th.getMessage());
            }
        } else {
            callback.onError("unknownType");
        }
    }
    /**
     * Delegates with a null progressKey. JSONObject.put with a null value removes the key, so the
     * result then has no proKey.
     */
    public static void getCSPPlay(String key, String api, String ext, String flag, String id, LoadDataCallback callback) {
        getCSPPlay(key, api, ext, flag, id, null, callback);
    }
    public static void getCSPPlay(String key, String api, String ext, String flag, String id, String progressKey, LoadDataCallback callback) {
        SourceUtil.playThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Spider sp = ApiConfig.get().getCSP(key, api, ext);
                    // The spider must return a JSON object string. Anything else makes the
                    // JSONObject constructor throw, and that is reported through onError.
                    String json = sp.playerContent(flag, id, ApiConfig.get().getVipParseFlags());
                    JSONObject playData = new JSONObject(json);
                    // key and proKey always overwrite what the spider returned. flag is filled in
                    // only when the spider left it out.
                    playData.put("key", id);
                    playData.put("proKey", progressKey);
                    if (!playData.has("flag")) {
                        playData.put("flag", flag);
                    }
                    callback.onSuccess(playData.toString());
                } catch (Throwable th) {
                    callback.onError(th.getMessage());
                    Log.e(TAG, th.getMessage());
                }
            }
        });
    }
    /**
     * Loads home recommendations and always answers through done, passing null on any failure
     * instead of an error. Type 3 ignores ids and calls homeVideoContent with a 15-second limit.
     * Types 0 and 1 request details for ids, which must be non-null there because TextUtils.join
     * does not accept null.
     */
    static void getHomeRecList(String key, String api, String ext, int type, ArrayList<String> ids, HomeRecCallback callback) {
        if (type == 3) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Uses a per-call executor because this task already occupies the single
                    // sourceThreadPool thread. Submitting to that pool and waiting would block on
                    // itself until the timeout.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Future<String> future = executor.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            return ApiConfig.get().getCSP(key, api, ext).homeVideoContent();
                        }
                    });
                    // 超时或异常时 sortJson 保持为 null
                    String sortJson = null;
                    try {
                        try {
                            sortJson = future.get(15, TimeUnit.SECONDS);
                        } catch (TimeoutException e) {
                            Log.e(TAG, e.getMessage());
                            // After a timeout sortJson stays null, so the code falls through to
                            // done(null) below.
                            future.cancel(true);
                        } catch (InterruptedException | ExecutionException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    } catch (Throwable th) {
                        callback.done(null);
                        try {
                            executor.shutdown();
                        } catch (Throwable th2) {
                            Log.e(TAG, th2.getMessage());
                        }
                        throw th;
                    }
                    if (sortJson != null) {
                        AbsXml absXml = JsonUtil.Json2Xml(sortJson);
                        // Unlike getCSPSort, an empty video list is passed on as-is rather than
                        // treated as missing.
                        if (absXml != null && absXml.movie != null && absXml.movie.videoList != null) {
                            callback.done(absXml.movie.videoList);
                        } else {
                            callback.done(null);
                        }
                    } else {
                        callback.done(null);
                    }
                    // shutdown lets the per-call thread end once its task finishes. A timed-out
                    // spider call that ignores interruption keeps running until it returns.
                    try {
                        executor.shutdown();
                    } catch (Throwable th) {
                        Log.e(TAG, th.getMessage());
                    }
                }
            };
            sourceThreadPool.execute(runnable);
        } else if (type == 0 || type == 1) {
            GetRequest request = OkGo.get(api);
            request.tag("detail");
            request.params("ac", (type == 0) ? "videolist" : "detail");
            // The ids are joined with commas: ["12", "34"] becomes "12,34".
            request.params("ids", TextUtils.join(",", ids));
            request.execute(new AbsCallback<String>() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    if (response.body() != null) {
                        return response.body().string();
                    } else {
                        throw new IllegalStateException("网络请求错误");
                    }
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    AbsXml absXml = null;
                    if (type == 0) {
                        absXml = JsonUtil.XmlDataHandler(response.body());
                    } else {
                        absXml = JsonUtil.resolveJsonResults(response.body());
                    }
                    if (absXml != null && absXml.movie != null && absXml.movie.videoList != null) {
                        callback.done(absXml.movie.videoList);
                    } else {
                        callback.done(null);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    callback.done(null);
                }
            });
        } else {
            callback.done(null);
        }
    }

    /**
     * videoList is null whenever no recommendations could be loaded.
     */
    public interface HomeRecCallback {
        void done(List<Movie.Video> videoList);
    }

    public interface LoadSearchCallback {
        void onSuccess(String json);

        void onError(String msg);
    }

    /**
     * Same shape as LoadSearchCallback. onError's msg may be null, as several paths above pass
     * null or an exception message that may itself be null.
     */
    public interface LoadDataCallback {
        void onSuccess(String json);

        void onError(String msg);
    }
}
