/*
 * Describes the agreement call: the body map goes to /system/protocol, and the reply is read as
 * HHModel<HHUserProtocolModel>, whose content field holds the HTML.
 */
package pacs.app.galmenix.com.user.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.data.HHUserProtocolModel;

public class ProtocolRequest extends BaseRequest {
    public ProtocolRequest(ImmutableMap<String, Object> body) {
        super(null, body);
    }

    @Override
    public String serverApiPath() {
        return "/system/protocol";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHUserProtocolModel>>() {
        }.getType();
    }

    /**
     * Answers false to needUserInfo, so this call is marked as needing no user info.
     */
    @Override
    public boolean needUserInfo() {
        return false;
    }
}
