/*
 * Request for the /orderask/ask_order_expert_new endpoint. The caller's map is passed to
 * BaseRequest as the body with null headers. The reply is parsed as HHModel<Object> through an
 * anonymous TypeToken, so no typed payload is read from it.
 */
package pacs.app.galmenix.com.conslulation.reply.config;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AskOrderExpertNewRequest extends BaseRequest {


    public AskOrderExpertNewRequest(ImmutableMap<String, Object> request) {
        super(null, request);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<Object>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderask/ask_order_expert_new";
    }

}
