// Stand-in for Tencent IM SDK's TIMUserStatusListener (see TIMManager): the user was forced offline or the signature expired.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
