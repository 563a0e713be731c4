/*
 * Events a call session passes to its screen: call started or ended, failure, a peer accepting or
 * entering, and peer commands.
 */
package pacs.app.galmenix.com.avchat.trtc.session

import pacs.app.galmenix.com.avchat.trtc.HangupType

interface CallListener {
    fun onCallSuccess()
    fun onFinishVideo(type: HangupType, userId: String)
    fun onFail(code: Long)
    fun onUserAccept(userId: String)
    fun onUserEnterRoom(userId: String)
    fun onCmd(cmd: String, userId: String)
}
