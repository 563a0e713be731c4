// Stand-in for NetEase NIM's auth service (NIMSDK.getAuthService()): a sign-in service, so no NIM server is
// rebuilt; an account with a token logs in, and the status change goes to the online-status observers.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class AuthService {
    /** The code a login without account or token is refused with. */
    static final int CODE_REFUSED = 302;

    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo current;

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final AbortableFuture<LoginInfo> future = new AbortableFuture<>();
        setStatus(StatusCode.LOGINING);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty account and token log in here; NIM instead checks them against its
            // server.
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                setStatus(StatusCode.UNLOGIN);
                future.fail(CODE_REFUSED);
            } else {
                current = info;
                setStatus(StatusCode.LOGINED);
                future.succeed(info);
            }
        });
        return future;
    }

    public void logout() {
        current = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** NIMClient.init with cached login info logs in again without a callback. */
    void autoLogin(LoginInfo info) {
        current = info;
        setStatus(StatusCode.LOGINED);
    }

    StatusCode getStatus() {
        return status;
    }

    LoginInfo getCurrent() {
        return current;
    }

    private void setStatus(StatusCode code) {
        if (status == code) return;
        status = code;
        NIMSDK.getAuthServiceObserve().notifyStatus(code);
    }
}
