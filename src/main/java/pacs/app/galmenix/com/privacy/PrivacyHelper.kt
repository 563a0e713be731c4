/*
 * Static entry points for the privacy flow. They open a protocol page in HHBrowserAct, show the
 * agreement dialog through ProtocolDialog, and clear the stored agreement flag. Each function only
 * forwards to those classes, and privacyProtocol is userProtocol called with a fixed pid and the
 * D2D ref.
 */
package pacs.app.galmenix.com.privacy

import android.content.Context

import pacs.app.galmenix.com.privacy.browser.HHBrowserAct
import pacs.app.galmenix.com.privacy.config.HHProtocolRef
import pacs.app.galmenix.com.privacy.config.PrivacyPreferences
import pacs.app.galmenix.com.privacy.dialog.PrivacyDialog
import pacs.app.galmenix.com.privacy.dialog.ProtocolDialog

/**
 * 隐私政策封装工具类
 */
class PrivacyHelper {

    companion object {

        fun userProtocol(context: Context, title: String?, pid: String, ref: HHProtocolRef = HHProtocolRef.D2D) {
            HHBrowserAct.browser(context, title, pid, ref)
        }

        fun privacyProtocol(context: Context, title: String?) {
            userProtocol(context, title, pid = "99999", ref = HHProtocolRef.D2D)
        }

        fun alertPrivacy(
            context: Context,
            title: String?,
            content: String,
            pid: String,
            listener: PrivacyDialog.AgreeListener
        ) {
            ProtocolDialog.showDialog(context, title, pid, content, listener)
        }

        fun resetPrivacyState(context: Context) {
            // Removing the hh_agree_protocol key through PrivacyPreferences clears the saved
            // agreement state.
            PrivacyPreferences.remove(context, "hh_agree_protocol")
        }
    }
}
