/*
 * Describes the /expertDept/getAllDeptAndSub call. The given parameters go to BaseRequest, and the
 * reply is parsed as HHModel wrapping HHAllDepartModel.
 */
package pacs.app.galmenix.com.expert.select.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;

public class AllDeptAndSubRequest extends BaseRequest {
    public AllDeptAndSubRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can build the nested type.
        return new TypeToken<HHModel<HHAllDepartModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/expertDept/getAllDeptAndSub";
    }
}
