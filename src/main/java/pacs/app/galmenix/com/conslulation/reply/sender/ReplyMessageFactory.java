/*
 * Creates the sender for one order, picking a doctor or an expert sender from the current reply
 * type. That type starts as DAsk and can be changed between calls.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;

public class ReplyMessageFactory {
    private Context context;
    private HHReplyType messageType = HHReplyType.DAsk;
    private String orderId;
    private String doctorId;

    public ReplyMessageFactory(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
        // The doctor id is read once here. If no doctor info is stored it stays null, and it is
        // passed on as null to doctor senders.
        HHDoctorInfo info = AccountManager.getInstance(context).getmDoctorInfo();
        if(info != null) {
            doctorId = info.doctorid;
        }
    }

    public void updateMessageType(HHReplyType type) {
        this.messageType = type;
    }

    public BaseMessageContent getMessageContent() {
        BaseMessageContent content;
        // Only DSupp and DAsk give a doctor sender; every other type gives an expert sender. Each
        // call returns a new instance tagged with the current type.
        switch (messageType) {
            default:
                content =new ExpertMessageSender(context,orderId);
                break;
            case DSupp:
            case DAsk:
                content = new DoctorMessageSender(context,orderId,doctorId);
                break;
        }
        content.replyType = messageType;
        return content;
    }

    public HHReplyType getmMessageType() {
        return this.messageType;
    }
}
