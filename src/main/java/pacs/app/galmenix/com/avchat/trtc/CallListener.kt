/*
 * Callbacks a call owner receives for room entry results, errors, peer arrival and exit, hangup,
 * custom commands and first media frames.
 */
package pacs.app.galmenix.com.avchat.trtc

interface CallListener {
    fun onCallSuccess(time: Long)
    fun onFail(code: Long)
    fun onAccept(userId: String)
    fun onHangup(type: HangupType)
    fun onCmdMessage(cmd: String, userId: String)
    fun onFirstVideoFrame(userId: String)
    fun onFirstAudioFrame(userId: String)
    fun onUserExit(userId: String, reason: Int);
}
