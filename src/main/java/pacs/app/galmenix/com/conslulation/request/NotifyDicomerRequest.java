/*
 * Sends a notification call on the "sms" path with the caller's parameters and expects an
 * empty-payload HHModel back. It overrides the request type, so BaseRequest handles it through its
 * weixin branch rather than its default.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;
import app.galmenix.com.hhsdk.net.HHRequestType;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NotifyDicomerRequest extends BaseRequest {
    public NotifyDicomerRequest(ImmutableMap<String, Object> enc) {
        super(enc, null);
    }

    /**
     * The returned HHRequestType is read by BaseRequest, which decides the host or handling for
     * this call.
     */
    @Override
    public HHRequestType requestType() {
        return HHRequestType.weixin;
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/sms/notifyDicomer";
    }
}
