/*
 * Describes a request to the /ordercreate/choose_expert path with the given parameters and no
 * headers. The anonymous TypeToken subclass keeps the full generic type, HHModel wrapping
 * HHCheckExpertModel, instead of an erased one.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;

public class CheckExpertRequest extends BaseRequest {
    public CheckExpertRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHCheckExpertModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/ordercreate/choose_expert";
    }
}
