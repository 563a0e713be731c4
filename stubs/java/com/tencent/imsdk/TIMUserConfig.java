// Stand-in for Tencent IM SDK's TIMUserConfig (see TIMManager): the user status and connection listeners.
package com.tencent.imsdk;

public class TIMUserConfig {
    /**
     * Never called: no status event ever arrives.
     */
    TIMUserStatusListener userStatusListener;
    TIMConnListener connectionListener;

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
    }
}
