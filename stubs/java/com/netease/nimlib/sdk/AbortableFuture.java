// Stand-in for NetEase NIM's request future: login() returns it and the app sets its callback on it.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> {
    private RequestCallback<T> callback;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    void succeed(T result) {
        if (callback != null) callback.onSuccess(result);
    }

    void fail(int code) {
        if (callback != null) callback.onFailed(code);
    }
}
