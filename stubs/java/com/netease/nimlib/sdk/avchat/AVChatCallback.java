// Stand-in for NetEase NIM's AVChatCallback: the answer to a call request (call2, accept2, hangUp2, control).
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
