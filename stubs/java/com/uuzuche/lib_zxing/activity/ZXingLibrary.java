// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (lib_zxing QR scanner), a device: keeps
// the display metrics a camera preview would be sized by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {
    public static DisplayMetrics displayMetrics;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
