// Stand-in for Tencent IM SDK's TIMConversationType (see TIMManager): one-to-one conversations only here.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
