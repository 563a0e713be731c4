/*
 * Describes the pathology menu request: it goes to /api/pathology with a fixed request type and
 * method code, and Gson parses the reply as HHModel<HHPHomeModel>. The detail request reuses
 * everything here except that parse type.
 */
package pacs.app.galmenix.com.pathology.dataController;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestType;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pathology.model.HHPHomeModel;

public class HHPHomeRequest extends BaseRequest {
    public HHPHomeRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }
    @Override
    public Type parserJsonType() {
        // The empty anonymous subclass keeps the generic argument, which a plain class literal
        // would lose at runtime.
        return new TypeToken<HHModel<HHPHomeModel>>() {
        }.getType();
    }

    @Override
    public HHRequestType requestType() {
        return HHRequestType.dicom;
    }

    @Override
    public int requestMethod() {
        return 0;
    }

    @Override
    public String serverApiPath() {
        return "/api/pathology";
    }
}
