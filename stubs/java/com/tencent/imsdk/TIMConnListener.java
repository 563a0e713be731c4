// Stand-in for Tencent IM SDK's TIMConnListener (see TIMManager): connection state to the IM server.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
