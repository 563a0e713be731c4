/*
 * Describes the hospital list call: the body map goes to /api/doctor/hospital/list, and the reply
 * is read as a wrapped list of HHospital.
 */
package pacs.app.galmenix.com.user.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.model.HHospital;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HospitalListRequest extends BaseRequest {
    public HospitalListRequest(ImmutableMap<String, Object> body) {
        super(null, body);
    }

    @Override
    public String serverApiPath() {
        return "/api/doctor/hospital/list";
    }

    @Override
    public Type parserJsonType() {
        // The TypeToken keeps ArrayList<HHospital> inside HHModel, so Gson builds the list's
        // elements as HHospital.
        return new TypeToken<HHModel<ArrayList<HHospital>>>() {
        }.getType();
    }

    /**
     * Like the other calls that answer false here, it is marked as needing no user info.
     */
    @Override
    public boolean needUserInfo() {
        return false;
    }
}
