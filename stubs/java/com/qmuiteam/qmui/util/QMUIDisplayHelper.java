// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui.util.QMUIDisplayHelper), not served for the support
// library: dp to pixels and the screen width.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.Resources;

public class QMUIDisplayHelper {
    public static int dpToPx(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
