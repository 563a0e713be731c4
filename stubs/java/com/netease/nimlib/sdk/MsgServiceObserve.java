// Stand-in for NetEase NIM's message observer service (NIMSDK.getMsgServiceObserve()): custom-notification
// observers. Notifications come from the far side, NimPeer.sendCustomNotification.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) customObservers.add(observer);
        else customObservers.remove(observer);
    }

    void deliver(final CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : new ArrayList<>(customObservers)) observer.onEvent(notification);
        });
    }

    void clear() {
        customObservers.clear();
    }
}
