/*
 * Dialog button listener that cancels the pending SSL-error request on click, so the page is not
 * loaded.
 */
package pacs.app.galmenix.com.privacy.browser

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class SslCancelListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.cancel()
    }
}
