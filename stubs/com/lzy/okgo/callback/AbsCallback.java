package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's callback (no registry serves OkGo): convertResponse turns the raw OkHttp
 * response into the body on the request's worker thread; onSuccess or onError then run on the main
 * looper.
 */
public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * Empty here; OkGo's own onError prints the exception's stack trace.
     */
    public void onError(Response<T> response) {
    }
}
