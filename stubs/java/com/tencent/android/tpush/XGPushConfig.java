// Stand-in for Tencent XG push's XGPushConfig (XG push is not served): the debug switch.
package com.tencent.android.tpush;

public class XGPushConfig {
    public static boolean enableDebug;
}
