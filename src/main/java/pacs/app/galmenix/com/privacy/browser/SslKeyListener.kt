/*
 * Dialog key listener that, when the back key is released, cancels the pending SSL-error request
 * and closes the dialog. Other keys, and the key-down event, are left unconsumed.
 */
package pacs.app.galmenix.com.privacy.browser

import android.content.DialogInterface
import android.view.KeyEvent
import android.webkit.SslErrorHandler

internal class SslKeyListener(private val handler: SslErrorHandler) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            handler.cancel()
            dialog.dismiss()
            return true
        }
        return false
    }
}
