/*
 * Drives one TRTC call on the shared cloud instance and forwards filtered SDK callbacks to a
 * CallListener. call enters the room with local audio off, and startChat turns it on once
 * onUserAudioAvailable sees remote audio. hangup records the type and exits the room. notifyHangup
 * then reports it at once, from onExitRoom, or from a delayed fallback. release detaches this
 * object.
 */
package pacs.app.galmenix.com.avchat.trtc

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.galmenix.com.hhsdk.account.AccountCache
import app.galmenix.com.hhsdk.storage.CacheDirUtils
import com.orhanobut.logger.Logger
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pacs.app.galmenix.com.avchat.trtc.tim.TCommand

class TrtcCallManager(private val context: Context, private var listener: CallListener?) : TRTCCloudListener() {
    private val cloud: TRTCCloud
    /**
     * Set only by a successful onEnterRoom; decides whether hangup reports at once or waits for
     * the exit.
     */
    private var roomEntered = false
    /**
     * notifyHangup reports nothing while this is null, so exits before any hangup go unreported.
     */
    private var hangupType: HangupType? = null
    /**
     * Set by onExitRoom so the delayed fallback in hangup does not report a second time.
     */
    private var roomExited = false;

    init {
        cloud = TRTCCloud.sharedInstance(context)
        // The shared cloud takes one listener, so this replaces any earlier one.
        cloud.setListener(this)
        TRTCCloud.setLogCompressEnabled(true)
        TRTCCloud.setLogDirPath(CacheDirUtils.getCacheDir(context, "TRTC"))
    }

    fun call(params: TRTCCloudDef.TRTCParams) {
        val param = TRTCCloudDef.TRTCNetworkQosParam()
        param.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH
        cloud.setNetworkQosParam(param)
        cloud.enterRoom(params, 0)
        // Local audio stays off until startChat.
        stopAudio()
    }

    fun startLocalPreview(local: TXCloudVideoView?) {
        if (local != null) {
            cloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL)
            cloud.startLocalPreview(true, local)
        }
    }

    private fun isSelfUser(s: String): Boolean {
        // Compared as strings with the cached account UUID, so the local user's own audio is
        // skipped.
        return TextUtils.equals(s, AccountCache.getCacheUUID().toString())
    }

    fun startChat() {
        cloud.startLocalAudio()
    }

    private fun stopAudio() {
        cloud.stopLocalAudio()
    }

    fun switch2Audio() {
        cloud.stopLocalPreview()
        sendCmd(TCommand.SWITCH_TO_AUDIO.command)
    }

    fun switchCamera() {
        cloud.switchCamera()
    }

    private fun sendCmd(s: String) {
        try {
            val utf8 = Charset.forName("UTF-8")
            val msg = s.toByteArray(utf8)
            // Id 1 is the only id onRecvCustomCmdMsg accepts; the message is sent reliable and
            // unordered, and failures are only printed.
            cloud.sendCustomCmdMsg(1, msg, true, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun commonParams(tencentUserSign: String): TRTCCloudDef.TRTCParams {
            val loginModel = AccountCache.getLoginModel()
            val _param = TRTCCloudDef.TRTCParams()//包含主要参数
            _param.sdkAppId = 0 // TRTC SDK app id placeholder
            _param.userId = loginModel.uuid.toString()
            _param.userSig = tencentUserSign
            return _param
        }
    }

    fun hangup(type: HangupType) {
        hangupType = type
        cloud.exitRoom()
        // The room was never entered, so hangup is reported at once rather than waiting for
        // onExitRoom.
        if (!roomEntered) {
            notifyHangup()
        } else {
            // Fall back to notifying after 10 s if onExitRoom never arrives
            GlobalScope.launch(Dispatchers.Main) {
                delay(10000)
                if (!roomExited) notifyHangup()
            }
        }
    }

    private fun notifyHangup() {
        if (listener != null && hangupType != null) {
            listener?.onHangup(hangupType!!)
        }
    }

    override fun onEnterRoom(param: Long) {
        super.onEnterRoom(param)
        if (listener != null) {
            // A positive value, e.g. 850, is the entry time passed to onCallSuccess and marks the
            // room entered; zero or a negative value, e.g. -1, goes to onFail.
            if (param > 0) {
                roomEntered = true
                listener?.onCallSuccess(param)
            } else listener?.onFail(param)
        }
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        roomExited = true;
        notifyHangup()
    }

    override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
        super.onError(errorCode, errorMsg, extraInfo)
        // SDK errors share onFail with a failed room entry, widened to Long.
        if (listener != null) listener!!.onFail(errorCode.toLong())
    }

    override fun onUserEnter(userId: String?) {
        super.onUserEnter(userId)
        if (listener != null && userId != null) {
            listener!!.onAccept(userId)
        }
    }

    fun startRemoteRender(userId: String, remote: TXCloudVideoView?) {
        cloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL)
        cloud.startRemoteView(userId, remote)
    }

    fun clearRemoteView() {
        cloud.stopAllRemoteView()
    }

    fun release() {
        cloud.setListener(null)
        // With no listener every forwarding callback does nothing, and onUserExit exits the room
        // instead.
        listener = null
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        if (listener != null && userId != null) {
            listener!!.onFirstVideoFrame(userId)
        }
    }

    override fun onUserExit(userId: String?, reason: Int) {
        Logger.e("onUserExit called ================== ")
        if (listener != null) {
            if (userId != null) {
                listener?.onUserExit(userId, reason)
            }
        } else cloud.exitRoom()
    }

    override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray?) {
        // Only id 1 from sendCmd is handled; empty commands are ignored and decoding errors are
        // swallowed.
        if (cmdID != 1) return
        if (message == null) return
        try {
            val utf8 = Charset.forName("UTF-8")
            val cmd = String(message, utf8)
            if (TextUtils.isEmpty(cmd)) return
            if (listener != null && userId != null) {
                listener?.onCmdMessage(cmd, userId)
            }
        } catch (e: Exception) {

        }
    }

    override fun onFirstAudioFrame(userId: String?) {
        // Only logs; the listener's onFirstAudioFrame comes from onUserAudioAvailable.
        Logger.e("onFirstAudioFrame:get user first audio userId--->${userId!!}")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        Logger.e("onUserAudioAvailable ----->$userId available ---->$available")
        // Reacts each time a remote user's audio becomes available, never to audio loss or to the
        // local user.
        if (listener != null && userId != null && available && !isSelfUser(userId)) {
            listener!!.onFirstAudioFrame(userId!!)
            startChat()
        }
    }

    /**
     * Left empty, so mic readiness, connection loss and quality reports change nothing.
     */
    override fun onMicDidReady() {
    }

    override fun onConnectionLost() {
    }

    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
    }
}
