/*
 * Each constant's command property holds the text that senders put in a message, so code reads the
 * property, not the constant, to get that text.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

/**
 * Call signalling commands: the text sent in a TIM Body, a TRTC custom command or a NIM custom
 * notification (REJECT_wmp) is the command's own name.
 */
enum class TCommand(val command: String) {
    CALL("CALL"),
    CANCEL("CANCEL"),
    INTERRUPT("INTERRUPT"),
    SWITCH_TO_AUDIO("SWITCH_TO_AUDIO"),
    BUSY("BUSY"),
    ACCEPT("ACCEPT"),
    REJECT("REJECT"),
    REJECT_wmp("REJECT_wmp")
}
