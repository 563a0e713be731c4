/*
 * JSON payload of one IM signal: the command, its order id and the sender's uuid, which defaults
 * to 0.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import java.io.Serializable

class Body(var command: String, var orderId: String) : Serializable {
    var uuid: Long = 0
}
