/*
 * Makes the status bar see-through in one of two ways, chosen by API level. From Lollipop on, the
 * window draws the bar background itself in a transparent colour and the layout flags let content
 * extend under it with stable insets; before Lollipop only FLAG_TRANSLUCENT_STATUS is set.
 */
package pacs.app.galmenix.com.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    /** Lets the screen's content reach under a see-through status bar (the full-screen call screens). */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // While FLAG_TRANSLUCENT_STATUS is set, the colour given to setStatusBarColor below
            // does not take effect, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
