/*
 * Asks for the message count of an MDT order and parses the reply into an HHModel that wraps
 * HHMdtMsgCountModel.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHMdtMsgCountModel;

public class MdtMsgCountRequest extends BaseRequest {

    /**
     * Unlike the sibling requests, this one calls the one-argument base constructor instead of
     * passing null as a second argument.
     */
    public MdtMsgCountRequest(ImmutableMap<String, Object> encrypt) {
        super(encrypt);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHMdtMsgCountModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderask/mdt_ask_order_msg_count";
    }
}
