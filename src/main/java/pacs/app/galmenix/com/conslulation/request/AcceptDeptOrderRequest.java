/*
 * Describes a POST-style call that accepts a department order: the base request sends the given
 * parameter map to the path below and parses the reply as an HHModel with an empty payload.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AcceptDeptOrderRequest extends BaseRequest{
    public AcceptDeptOrderRequest(ImmutableMap<String, Object> parmas) {
        super(parmas, null);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime so that Gson can
        // build the nested model.
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/ordercreate/dept/accept";
    }
}
