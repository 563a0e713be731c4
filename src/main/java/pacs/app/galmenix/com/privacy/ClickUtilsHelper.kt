/*
 * configWeb changes only the given WebView's settings and returns without effect for a null view.
 * Calling it more than once sets the same values again.
 */
package pacs.app.galmenix.com.privacy

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Settings the agreement pages need: scripts, DOM storage, UTF-8 and a page fitted to the width.
 */
object ClickUtilsHelper {
    @JvmStatic
    fun configWeb(webView: WebView?) {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // LOAD_DEFAULT lets the WebView use its cache under the usual HTTP rules.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}
