/*
 * Sends order feedback as a doctor message. It reuses DoctorMessageSender for the order id, the
 * doctor id, and the text and images set on it. getConfig returns an AskOrderDoctorRequest built
 * from getBody(300) whatever reply type it is given, so every send from this class goes to the
 * same endpoint.
 */
package pacs.app.galmenix.com.conslulation.reply.feedback;

import android.content.Context;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.reply.config.AskOrderDoctorRequest;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.DoctorMessageSender;

class FeedbackSender extends DoctorMessageSender {

    /**
     * Returns null when no doctor is signed in; FeedbackViewModel.send checks for null and then
     * sends nothing.
     */
    static FeedbackSender create(Context context, String orderId) {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        if (doctorInfo != null) {
            return new FeedbackSender(context, orderId, doctorInfo.doctorid);
        }
        return null;
    }

    FeedbackSender(Context context, String orderId, String doctorId) {
        super(context, orderId, doctorId);
    }

    @Override
    public BaseRequest getConfig(HHReplyType type) {
        ImmutableMap<String, Object> b = getBody(300);
        return new AskOrderDoctorRequest(b);
    }
}
