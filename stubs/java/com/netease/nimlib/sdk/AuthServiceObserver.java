// Stand-in for NetEase NIM's auth observer service (NIMSDK.getAuthServiceObserve()): online-status observers.
package com.netease.nimlib.sdk;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) statusObservers.add(observer);
        else statusObservers.remove(observer);
    }

    /**
     * This runs the observers at once on the caller's thread, while NIM calls them on the main
     * thread.
     */
    void notifyStatus(StatusCode code) {
        for (Observer<StatusCode> observer : new ArrayList<>(statusObservers)) observer.onEvent(code);
    }

    void clear() {
        statusObservers.clear();
    }
}
