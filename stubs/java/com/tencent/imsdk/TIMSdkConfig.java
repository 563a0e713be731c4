// Stand-in for Tencent IM SDK's TIMSdkConfig (see TIMManager): the IM app id.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
