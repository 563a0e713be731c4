/*
 * Describes the call behind the same-hospital visibility switch: the body map goes to
 * /doctor/updateHospitalVisible, and the reply is read as the data-less HHModel<HHEmptyModel>.
 */
package pacs.app.galmenix.com.user.data.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SameHospitalStatusRequest extends BaseRequest {
    public SameHospitalStatusRequest(ImmutableMap<String, Object> body) {
        super(null, body);
    }

    @Override
    public String serverApiPath() {
        return "/doctor/updateHospitalVisible";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }
}
