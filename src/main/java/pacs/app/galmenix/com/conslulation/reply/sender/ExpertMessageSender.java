/*
 * Sends replies as the consulted expert. One body, with a showDoctor flag derived from the status,
 * is shared, and the request class is chosen from the reply type.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.reply.config.AskOrderExpertNewRequest;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.config.MdtAskOrderExpertRequest;
import pacs.app.galmenix.com.conslulation.reply.config.NeedMoreOrderRequest;
import pacs.app.galmenix.com.conslulation.reply.config.RefuseOrderRequest;
import pacs.app.galmenix.com.conslulation.reply.config.ReplyOrderRequest;

public class ExpertMessageSender extends BaseMessageContent {
    public ExpertMessageSender(Context context,String orderId) {
        super(context, orderId);
    }

    @Override
    public BaseRequest getConfig(HHReplyType type) {
        ImmutableMap<String, Object> body = getBody(type.getStatus());
        // The default case is listed first but only catches types not named below. Single and
        // Discuss share the MDT request. Unnamed types get a ReplyOrderRequest with a null first
        // argument.
        switch (type) {
            default:return new ReplyOrderRequest(null, body);
            case ReplyAsk: return new AskOrderExpertNewRequest(body);
            case Total: return new ReplyOrderRequest(body);
            case ESupp: return new NeedMoreOrderRequest(body);
            case Reject: return new RefuseOrderRequest(body);
            case Single:
            case Discuss: return new MdtAskOrderExpertRequest(body);
        }
    }

    @Override
    ImmutableMap<String, Object> getBody(int status) {
        return getExpertBody(status).build();
    }


    /**
     * showDoctor is false only for statuses 201 and 203. Status 202, for example, gives true.
     */
    public ImmutableMap.Builder<String, Object> getExpertBody(int status) {
        ImmutableMap.Builder builder = getBaseBuilder(status);
        if (status == 203 || status == 201) {
            builder.put("showDoctor", false);
        } else {
            builder.put("showDoctor", true);
        }
        return builder;
    }
}
