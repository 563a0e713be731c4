/*
 * Describes the /orderplan/checkPayStatus call, sending the given map as parameters with no header
 * map and parsing the reply as HHModel of HHPayCheckSuccessModel.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pay.model.HHPayCheckSuccessModel;

public class CheckPayStatusRequest extends BaseRequest {

    public CheckPayStatusRequest(ImmutableMap<String, Object> params) {
        super(null, params);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous subclass lets Gson keep the generic type that erasure would otherwise
        // drop.
        return new TypeToken<HHModel<HHPayCheckSuccessModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/checkPayStatus";
    }
}
