/*
 * Request for /orderlist/del_order taking an immutable parameter map. Its response carries no
 * payload, so it is parsed as an HHModel of HHEmptyModel.
 */
package pacs.app.galmenix.com.conslulation.create.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DeleteOrderRequest extends BaseRequest {

    public DeleteOrderRequest(ImmutableMap<String, Object> paramsMap) {
        super(paramsMap, null);
    }

    @Override
    public Type parserJsonType() {
        // The TypeToken subclass lets the parser see HHModel's type argument at runtime.
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderlist/del_order";
    }
}
