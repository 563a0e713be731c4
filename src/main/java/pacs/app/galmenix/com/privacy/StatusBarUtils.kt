/*
 * ORs the light-status-bar flag into the decor view's current flags, so any other system UI flags
 * already set are kept.
 */
package pacs.app.galmenix.com.privacy

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Dark status bar icons over a light page (Android 6 and later; earlier ones keep theirs).
 */
object StatusBarUtils {
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M) on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
