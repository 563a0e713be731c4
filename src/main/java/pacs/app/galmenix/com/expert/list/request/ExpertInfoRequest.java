/*
 * Describes a request to the /doctor/expertinfo path with the given parameters and null headers.
 * Its reply type is HHModel wrapping HHDoctorInfo, kept intact through an anonymous TypeToken
 * subclass.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ExpertInfoRequest extends BaseRequest {
    public ExpertInfoRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHDoctorInfo>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/expertinfo";
    }
}
