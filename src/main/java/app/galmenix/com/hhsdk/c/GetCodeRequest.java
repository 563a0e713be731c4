/*
 * Posts its parameters in the query string to /sms/getCode; the reply's data is parsed as a bare
 * Object.
 */
package app.galmenix.com.hhsdk.c;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetCodeRequest extends BaseRequest {
    public GetCodeRequest(ImmutableMap<String, Object> params) {
        super(params);
    }

    @Override
    public String serverApiPath() {
        return "/sms/getCode";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<Object>>() {
        }.getType();
    }

    @Override
    public boolean needUserInfo() {
        // The URL carries no session values, so it is the same whether or not anyone is logged in.
        return false;
    }
}
