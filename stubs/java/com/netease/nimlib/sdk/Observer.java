// Stand-in for NetEase NIM's Observer (the NIM SDK the app calls is not served): receives one kind of event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
