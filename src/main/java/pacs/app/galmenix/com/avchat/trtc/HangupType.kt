/*
 * Names the end reasons reported for a TRTC call; the constants carry no data.
 */
package pacs.app.galmenix.com.avchat.trtc

/**
 * How a TRTC call ended, as TrtcCallManager.hangup reports it back to the call screen.
 */
enum class HangupType {
    HangUp, Cancel, OTHER_HANGUP, OnRefuse, OnBusy
}
