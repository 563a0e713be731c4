/*
 * Describes the request for the selectable expert list: the server path and the Gson type, an
 * HHModel wrapping an ArrayList of HHDoctorInfo.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExpertListRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<ArrayList<HHDoctorInfo>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/group/discussion/list";
    }
}
