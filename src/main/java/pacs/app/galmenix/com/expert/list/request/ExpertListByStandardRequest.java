/*
 * Describes a request to the /doctor/getExpertListByStandardId path with the given parameters and
 * null headers. Through a TypeToken subclass, it reports HHModel wrapping HHExpertListModel, the
 * same reply type as the plain expert list request.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;

public class ExpertListByStandardRequest extends BaseRequest {
    public ExpertListByStandardRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHExpertListModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/getExpertListByStandardId";
    }
}
