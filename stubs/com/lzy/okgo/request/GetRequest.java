package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for OkGo's GET request (no registry serves OkGo): query parameters (a null key is
 * skipped), headers and a tag, sent through OkHttp. A failure, a status other than 2xx or an
 * exception from convertResponse ends in onError.
 */
public class GetRequest<T> {
    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** isReplace (default true) replaces an earlier value of the same key; false adds another. */
    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        if (key == null) return this;
        if (isReplace.length == 0 || isReplace[0]) params.removeIf(p -> p[0].equals(key));
        params.add(new String[]{key, value});
        return this;
    }

    public GetRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public GetRequest<T> headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.headersMap);
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        Request request;
        try {
            HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
            for (String[] p : params) b.addQueryParameter(p[0], p[1]);
            Request.Builder rb = new Request.Builder().url(b.build()).tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) rb.header(h.getKey(), h.getValue());
            request = rb.build();
        } catch (Throwable th) {
            post(() -> callback.onError(Response.error(th)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try (okhttp3.Response r = response) {
                    // Any status outside 200 to 299 fails here before convertResponse runs, while
                    // OkGo's own request fails only on 404 and codes of 500 or more and hands
                    // others, such as 403, to convertResponse.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    result = Response.success(callback.convertResponse(r));
                } catch (Throwable th) {
                    result = Response.error(th);
                }
                Response<T> done = result;
                post(() -> {
                    if (done.isSuccessful()) callback.onSuccess(done);
                    else callback.onError(done);
                });
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
