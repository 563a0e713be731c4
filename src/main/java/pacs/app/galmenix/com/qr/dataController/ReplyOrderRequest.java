/*
 * Describes the request that replies to an order at "/expertReply/replyOrder", with the response
 * parsed as an HHModel wrapping an empty model.
 */
package pacs.app.galmenix.com.qr.dataController;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReplyOrderRequest extends BaseRequest {

    public ReplyOrderRequest( ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    /**
     * requestMethod is not overridden here, so the HTTP method comes from BaseRequest.
     */
    @Override
    public String serverApiPath() {
        return "/expertReply/replyOrder";
    }
}
