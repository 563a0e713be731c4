/*
 * Describes the request that finishes an inner consultation order. The parameter map goes to
 * BaseRequest, and the reply is parsed as an HHModel of HHEmptyModel because it carries no data.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FinishOrderRequest extends BaseRequest {
    /**
     * Despite its name, the argument is the whole parameter map; HHInnerDataController passes a
     * single "orderId" entry.
     */
    public FinishOrderRequest(ImmutableMap<String, Object> orderId) {
        super(orderId);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/group/discussion/order/finish";
    }
}
