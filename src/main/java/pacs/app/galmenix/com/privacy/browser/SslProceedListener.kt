/*
 * Dialog button listener that calls proceed on the SSL error handler, so the WebView continues
 * loading despite the certificate error.
 */
package pacs.app.galmenix.com.privacy.browser

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class SslProceedListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.proceed()
    }
}
