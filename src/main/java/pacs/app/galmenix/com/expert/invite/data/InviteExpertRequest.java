/*
 * Describes the invite-expert call for BaseRequest. The caller's parameter map is passed through
 * as request parameters, the path names the endpoint, and the response is parsed as an HHModel
 * wrapping an HHEmptyModel.
 */
package pacs.app.galmenix.com.expert.invite.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class InviteExpertRequest extends BaseRequest {
    public InviteExpertRequest(ImmutableMap<String, Object> params) {
        super(params);
    }

    @Override
    public String serverApiPath() {
        return "/tempGroup/inviteExpert";
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // parse the nested type.
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }
}
