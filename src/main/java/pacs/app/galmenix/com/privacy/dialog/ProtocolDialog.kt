/*
 * Shows the protocol consent dialog until the user agrees, and records agreement so the launcher
 * skips it afterwards. Declining opens NotAgreeDialog, and only a confirmed refusal there closes
 * this dialog and reports false. The content gets two colored, clickable titles that open the user
 * agreement and privacy policy pages, ignoring rapid repeat taps.
 */
package pacs.app.galmenix.com.privacy.dialog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.privacy.ClickUtils
import pacs.app.galmenix.com.privacy.PrivacyHelper
import pacs.app.galmenix.com.privacy.config.HHProtocolRef
import pacs.app.galmenix.com.privacy.config.PrivacyPreferences

class ProtocolDialog : PrivacyDialog {

  private val title: String?
  val pid: String

  constructor(
      context: Context,
      title: String?,
      pid: String,
      content: String
  ) : super(context, content) {
    this.title = title
    this.pid = pid
  }

  override fun setupUI(root: View?) {
    super.setupUI(root)
    // The title is replaced only when non-empty, so a null or empty title keeps the layout's own
    // text.
    if (!TextUtils.isEmpty(title) && root != null) {
      root.findViewById<TextView>(R.id.title)?.text = title
    }
    try {
      val label = root?.findViewById<TextView>(R.id.content)
      label?.text = content
      applyLinks(label)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    root?.findViewById<Button>(R.id.not_agree)?.setOnClickListener {
      showNotAgreeDialog(object : AgreeListener {
        // A true answer from NotAgreeDialog does nothing here, so this dialog stays open for the
        // user to agree.
        override fun agree(agreed: Boolean) {
          if (!agreed) {
            dismiss()
            callback(false)
          }
        }
      })
    }
    root?.findViewById<Button>(R.id.agree)?.setOnClickListener {
      // showDialog treats any non-empty stored value as agreement.
      PrivacyPreferences.setValue(context, "hh_agree_protocol", "true")
      dismiss()
      callback(true)
    }
  }

  // Colors both bracketed titles and makes them open the matching protocol page
  private fun applyLinks(label: TextView?) {
    val ssb = SpannableStringBuilder()
    ssb.append(content)
    val cs = content
    val user1 = cs.indexOf("《用户协议》")
    // 6 is the title's length with its brackets, e.g. 《用户协议》 at index 10 gives the span 10 to 16.
    val user2 = cs.indexOf("《用户协议》") + 6
    val p1 = cs.indexOf("《隐私政策》")
    val p2 = cs.indexOf("《隐私政策》") + 6
    val color = ContextCompat.getColor(context, R.color.hh_privacy_blue)
    // Exclusive flags keep text typed at either edge from joining the span.
    ssb.setSpan(ForegroundColorSpan(color), user1, user2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(ForegroundColorSpan(color), p1, p2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        openUserProtocol()
      }

      // Keeps the link in the same color as the title and drops the default underline.
      override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
      }
    }, user1, user2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        openPrivacyProtocol()
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
      }
    }, p1, p2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
    label?.movementMethod = LinkMovementMethod.getInstance()
    label?.text = ssb
  }

  private fun openUserProtocol() {
    // Returns early when ClickUtils reports a repeat click too soon after the last one.
    if (ClickUtils.isFastClick()) return
    PrivacyHelper.userProtocol(context, null, pid, HHProtocolRef.D2D)
  }

  private fun openPrivacyProtocol() {
    if (ClickUtils.isFastClick()) {
      return
    }
    PrivacyHelper.privacyProtocol(context, "隐私政策")
  }

  private fun showNotAgreeDialog(listener: AgreeListener) {
    NotAgreeDialog.showDialog(context, listener)
  }

  companion object ProtocolDialogLauncher {
    fun showDialog(context: Context, title: String?, pid: String,
        content: String, listener: AgreeListener?) {
      // Nothing to show once the user has agreed
      if (!TextUtils.isEmpty(PrivacyPreferences.getValue(context, "hh_agree_protocol"))) {
        return
      }
      // The layout is set before the listener and show(), matching NotAgreeDialog's launcher.
      val dialog = ProtocolDialog(context, title, pid, content)
      dialog.setContentView(R.layout.dialog_confirm_protocol)
      dialog.setListener(listener)
      dialog.show()
    }
  }
}
