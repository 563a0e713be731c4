/*
 * Second confirmation shown after the user declines the protocol. It reuses the protocol layout,
 * swaps in a tip text and its own button labels, and reports the user's choice through the
 * listener given to showDialog.
 */
package pacs.app.galmenix.com.privacy.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import pacs.app.galmenix.com.R

class NotAgreeDialog : PrivacyDialog {

  /**
   * Content is empty because setupUI fills the label from a string resource instead.
   */
  constructor(context: Context) : super(context, "")

  override fun setupUI(root: View?) {
    super.setupUI(root)
    // If the label lookup fails, the error is only printed and the buttons are still wired.
    try {
      val label = root?.findViewById<TextView>(R.id.content)
      label?.setText(R.string.hh_not_agree_tip)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    val cancel = root?.findViewById<Button>(R.id.not_agree)
    val ok = root?.findViewById<Button>(R.id.agree)
    cancel?.setText(R.string.hh_privacy_button_cancel)
    ok?.setText(R.string.hh_privacy_button_ok)
    // Cancel reports false and OK reports true; both close the dialog before calling back.
    cancel?.setOnClickListener {
      dismiss()
      callback(false)
    }
    ok?.setOnClickListener {
      dismiss();
      callback(true)
    }
  }

  companion object NotAgreeDialogLauncher {
    fun showDialog(context: Context, listener: AgreeListener?) {
      val dialog = NotAgreeDialog(context)
      dialog.setContentView(R.layout.dialog_confirm_protocol)
      dialog.setListener(listener)
      dialog.show()
    }
  }
}
