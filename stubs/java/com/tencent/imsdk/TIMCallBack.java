// Stand-in for Tencent IM SDK's TIMCallBack (the served imsdk 5.1.62 needs its native libImSDK, which cannot load in a JVM): the answer
// to login and logout.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
