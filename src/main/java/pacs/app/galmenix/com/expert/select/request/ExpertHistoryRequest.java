/*
 * Describes the /doctor/getRequestExpert call used by HHExpertHistoryController. Parameters go to
 * BaseRequest, and the reply is parsed as HHModel holding an ArrayList of HHDoctorInfo, captured
 * through an anonymous TypeToken so Gson keeps the element type.
 */
package pacs.app.galmenix.com.expert.select.request;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExpertHistoryRequest extends BaseRequest {
    public ExpertHistoryRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<ArrayList<HHDoctorInfo>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/getRequestExpert";
    }
}
