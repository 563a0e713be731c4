/*
 * Runs one video consultation call by tying the RTC call manager to IM signalling and ringtone
 * playback. startRun rings, enters the room derived from the order id and shows the local preview.
 * When the RTC side reports success, a CALL message goes to the doctor over IM, and any hang-up
 * sends an INTERRUPT message. RTC events are translated into this package's CallListener callbacks
 * for the screen. The render views are read when the preview starts and the listener when events
 * arrive, so initRenders and setListener need to run before startRun or those are missed.
 */
package pacs.app.galmenix.com.avchat.trtc.session

import android.content.Context
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import pacs.app.galmenix.com.avchat.HHChatSoundPlayer
import pacs.app.galmenix.com.avchat.trtc.CallBgmPlayer
import pacs.app.galmenix.com.avchat.trtc.HangupType
import pacs.app.galmenix.com.avchat.trtc.CallListener as TrtcCallListener
import pacs.app.galmenix.com.avchat.trtc.TrtcCallManager
import pacs.app.galmenix.com.avchat.trtc.tim.ImMessageSender
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel

/**
 * model may be null; then orderId stays null, no signalling is ever sent and getRoomId returns 0.
 */
class CallSession(val context: Context, private var model: HHConsulationModel?) : TrtcCallListener {

    /**
     * rtc receives this session as its listener, so its callbacks land in the overrides below.
     */
    val rtc = TrtcCallManager(context, this)
    private var renders: RenderViews? = null
    private var listener: pacs.app.galmenix.com.avchat.trtc.session.CallListener? = null
    private var orderId: String? = null
    /**
     * Gates onUserExit; this class never changes it, so a peer leaving is ignored until the owner
     * sets it to true.
     */
    var mInChatting: Boolean = false
    private var signaling: ImMessageSender? = null
    private var soundPlayer: CallBgmPlayer? = null

    init {
        orderId = model?.orderid
    }

    private fun startCall() {
        val orderMessage = model?.orderMessage
        // Without a token no room is entered, though startRun still starts the ringtone and the
        // local preview.
        val tencentToken = orderMessage?.tencentToken ?: return
        val params = TrtcCallManager.commonParams(tencentToken)
        params.roomId = getRoomId()
        rtc.call(params)
    }

    /**
     * Creates the player on first use and reuses it, so start and stop act on the same instance.
     */
    private fun getSoundPlayer(): CallBgmPlayer? {
        if (soundPlayer == null) soundPlayer = CallBgmPlayer(context)
        return soundPlayer
    }

    fun stopSound() {
        getSoundPlayer()?.stop()
    }

    fun startRun() {
        startRingtone()
        startCall()
        rtc.startLocalPreview(renders?.localRender)
    }

    private fun sendCallMessage() {
        getSignaling()?.sendCall(object : TIMValueCallBack<TIMMessage> {
            override fun onSuccess(timMessage: TIMMessage) {
            }

            // A failed CALL signal ends the call through doHangupClick; the code and description
            // are not used.
            override fun onError(code: Int, desc: String) {
                onCallError(code, desc)
            }

        })
    }

    private fun onCallError(code: Int, desc: String?) {
        doHangupClick()
    }

    fun doHangupClick() {
        doHangup(HangupType.HangUp)
    }

    fun doCancelClick() {
        doHangup(HangupType.Cancel)
    }

    fun sendCancel() {
        getSignaling()?.sendCancel()
    }

    /**
     * Stops both the ringtone and the shared sound player before leaving the RTC room, then sends
     * INTERRUPT over IM.
     */
    fun doHangup(type: HangupType) {
        stopSound()
        HHChatSoundPlayer.instance(context).stop()
        rtc.hangup(type)
        sendHangupMessage()
    }

    fun release() {
        rtc.release()
    }


    private fun sendHangupMessage() {
        getSignaling()?.sendHangup()
    }

    /**
     * Built once, on first need and only when orderId is set; the receiver is the doctor uuid as a
     * number, or 0 without one. Returns null without an order id, so every send is then skipped.
     */
    private fun getSignaling(): ImMessageSender? {
        if (signaling == null && orderId != null) {
            signaling = ImMessageSender(context)
            signaling?.setOrderId(orderId!!)?.setReceiverId(model?.doctorUuid?.toLong() ?: 0L)
        }
        return signaling
    }

    // The room id is the number formed by the last six characters of the order id.
    fun getRoomId(): Int {
        if (orderId.isNullOrEmpty()) {
            return 0
        }
        // Ids shorter than six characters make substring throw and a non-digit tail makes toInt
        // throw; both give 0. Example: order id "A1000123456" gives "123456" and room 123456,
        // while "AB12" gives 0.
        return try {
            val intString = orderId!!.substring(orderId!!.length - 6)
            intString.toInt()
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Silences whatever the shared player is playing before the ringtone starts.
     */
    private fun startRingtone() {
        HHChatSoundPlayer.instance(context).stop()
        getSoundPlayer()?.start()
    }

    fun initRenders(renders: RenderViews?) {
        this.renders = renders
    }

    fun startRemoteRender(userId: String) {
        rtc.startRemoteRender(userId, renders?.remoteRender)
    }

    fun setListener(listener: pacs.app.galmenix.com.avchat.trtc.session.CallListener) {
        this.listener = listener
    }

    /**
     * The CALL signal is sent only after the RTC manager reports success, then the screen is told.
     */
    override fun onCallSuccess(time: Long) {
        sendCallMessage()
        listener?.onCallSuccess()
    }

    /**
     * Reports the end with an empty user id, since this RTC callback carries none.
     */
    override fun onHangup(type: HangupType) {
        stopSound()
        HHChatSoundPlayer.instance(context).playHandUp()
        listener?.onFinishVideo(type, "")
    }

    override fun onFail(code: Long) {
        listener?.onFail(code)
    }

    /**
     * onAccept reaches the screen as onUserEnterRoom, while the first audio frame is what becomes
     * onUserAccept.
     */
    override fun onAccept(userId: String) {
        listener?.onUserEnterRoom(userId)
    }

    /**
     * Returns early before chatting starts; otherwise it hangs up as OTHER_HANGUP, which also
     * sends INTERRUPT, and plays the hang-up tone.
     */
    override fun onUserExit(userId: String, reason: Int) {
        if (!mInChatting) return
        doHangup(HangupType.OTHER_HANGUP)
        stopSound()
        HHChatSoundPlayer.instance(context).playHandUp()
    }

    override fun onCmdMessage(cmd: String, userId: String) {
        listener?.onCmd(cmd, userId)
    }

    override fun onFirstAudioFrame(userId: String) {
        listener?.onUserAccept(userId)
    }

    override fun onFirstVideoFrame(userId: String) {
    }

}
