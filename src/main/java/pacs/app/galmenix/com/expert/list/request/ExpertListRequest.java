/*
 * Describes a request to the /doctor/expserlist path and is the only request shown that forwards
 * caller-supplied headers along with its parameters. The reply type, HHModel wrapping
 * HHExpertListModel, is captured by an anonymous TypeToken subclass.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;

public class ExpertListRequest extends BaseRequest {
    public ExpertListRequest(ImmutableMap<String, Object> params, ImmutableMap<String, Object> headers) {
        super(params, headers);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHExpertListModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/expserlist";
    }
}
