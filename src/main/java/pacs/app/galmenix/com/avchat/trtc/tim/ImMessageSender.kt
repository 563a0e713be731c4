/*
 * Sends call-control signals for one order to one receiver as IM one-to-one messages. The builder
 * setters fix the order id and receiver. sendCall, sendCancel and sendHangup then each wrap a
 * command with the order id and the cached account uuid into a JSON custom element. Each send
 * silently does nothing when no order id was set, and exceptions from the SDK are caught instead
 * of reaching the caller. Only sendCall reports back through the caller's callback; cancel and
 * hangup results are just logged.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context
import app.galmenix.com.hhsdk.account.AccountCache
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import java.nio.charset.Charset

class ImMessageSender(val context: Context) {

    /**
     * Must be set before any send; while it is null, each send returns without sending.
     */
    private var orderId: String? = null
    /**
     * Receiver account id, 0 until set; its decimal string is used as the conversation peer.
     */
    private var receiverId: Long = 0

    fun setOrderId(orderId: String): ImMessageSender {
        this.orderId = orderId
        return this
    }

    fun setReceiverId(receiverId: Long): ImMessageSender {
        this.receiverId = receiverId
        return this
    }

    fun sendCall(callback: TIMValueCallBack<TIMMessage>) {
        try {
            if (orderId == null) return
            TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, receiverId.toString())
                .sendMessage(buildMessage(TCommand.CALL.command, orderId!!), callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendCancel() {
        try {
            if (orderId == null) return
            TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, receiverId.toString())
                .sendMessage(buildMessage(TCommand.CANCEL.command, orderId!!), CancelCallback())
        } catch (e: Exception) {
        }
    }

    fun sendHangup() {
        try {
            if (orderId == null) return
            TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, receiverId.toString())
                .sendMessage(buildMessage(TCommand.INTERRUPT.command, orderId!!), InterruptCallback())
        } catch (e: Exception) {
        }
    }

    /**
     * The body becomes JSON with fields command, orderId and uuid, encoded as UTF-8 into a single
     * custom element so the receiver can parse it.
     */
    private fun buildMessage(command: String, orderId: String): TIMMessage {
        val elem = TIMCustomElem()
        val body = Body(command, orderId)
        body.uuid = AccountCache.getCacheUUID()
        elem.setData(Gson().toJson(body).toByteArray(Charset.forName("UTF-8")))
        val message = TIMMessage()
        message.addElement(elem)
        return message
    }

    /**
     * Logs the outcome only; a failed cancel is neither retried nor reported to the session.
     */
    private class CancelCallback : TIMValueCallBack<TIMMessage> {
        override fun onSuccess(timMessage: TIMMessage) {
            Logger.e("Signalling cancel send success")
        }

        override fun onError(code: Int, desc: String) {
            Logger.e("Signalling cancel send error")
        }
    }

    private class InterruptCallback : TIMValueCallBack<TIMMessage> {
        override fun onSuccess(timMessage: TIMMessage) {
            Logger.e("Signalling INTERRUPT send success")
        }

        override fun onError(code: Int, desc: String) {
            Logger.e("Signalling INTERRUPT send error")
        }
    }

}
