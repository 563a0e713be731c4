/*
 * Sends replies as the consulting doctor: the shared body gains role 1 and the doctor's id, and
 * every reply type goes out as an AskOrderDoctorRequest.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.reply.config.AskOrderDoctorRequest;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;

public class DoctorMessageSender extends BaseMessageContent {

    private String doctorId;

    public DoctorMessageSender(Context context,String orderId, String doctorId) {
        super(context,orderId);
        this.doctorId = doctorId;
    }

    /**
     * Returns a builder rather than a map, so PatientDicomSender can add keys before building. The
     * builder rejects a null doctorId.
     */
    public ImmutableMap.Builder<String, Object> getDoctorBody(int status) {
        ImmutableMap.Builder builder = getBaseBuilder(status);
        builder.put("role", 1);
        builder.put("userid", doctorId);
        return builder;
    }

    @Override
    public BaseRequest getConfig(HHReplyType type) {
        return new AskOrderDoctorRequest(getBody(type.getStatus()));
    }

    @Override
    public ImmutableMap<String, Object> getBody(int status) {
        return getDoctorBody(status).build();
    }
}
