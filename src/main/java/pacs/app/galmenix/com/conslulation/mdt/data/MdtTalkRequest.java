/*
 * Describes the talk request for the network layer: it posts the given parameters to the
 * order-talk endpoint and has the response parsed as an HHModel wrapping an HHMdtTalkModel.
 */
package pacs.app.galmenix.com.conslulation.mdt.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MdtTalkRequest extends BaseRequest {
    public MdtTalkRequest(ImmutableMap<String, Object> postData) {
        super(postData, null);
    }
    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHMdtTalkModel>>(){}.getType();
    }
    @Override
    public String serverApiPath() {
        return "/orderask/mdt_ask_order_talk";
    }
}
