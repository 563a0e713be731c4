/*
 * Describes a request to the /group/info path with the given parameters and null headers. The
 * anonymous TypeToken subclass reports HHModel wrapping HHMdtInfo as the full generic reply type.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.list.model.HHMdtInfo;

public class MdtInfoRequest extends BaseRequest {
    public MdtInfoRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHMdtInfo>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/group/info";
    }
}
