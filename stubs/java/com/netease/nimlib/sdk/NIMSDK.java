// Stand-in for NetEase NIM's NIMSDK: the service getters the app calls.
package com.netease.nimlib.sdk;

public class NIMSDK {
    private static final AuthService AUTH = new AuthService();
    private static final AuthServiceObserver AUTH_OBSERVE = new AuthServiceObserver();
    private static final MsgServiceObserve MSG_OBSERVE = new MsgServiceObserve();

    public static AuthService getAuthService() {
        return AUTH;
    }

    public static AuthServiceObserver getAuthServiceObserve() {
        return AUTH_OBSERVE;
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return MSG_OBSERVE;
    }
}
