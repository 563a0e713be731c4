// Stand-in for NetEase NIM's MixPushConfig: vendor push keys (kept, not used: there is no vendor push here).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
}
