// Stand-in for NetEase NIM's RequestCallback: the answer to a request such as login.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
