/*
 * Request that fetches evaluation tags for a role from the feedback tag list endpoint.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TagListRequest extends BaseRequest {
    public TagListRequest(ImmutableMap<String, Object> getparams) {
        // Params go in the first argument and the second stays null.
        super(getparams,null);
    }

    @Override
    public Type parserJsonType() {
        // Parsed as HHEvaTaglistModel, the data type HHEvaDataController is declared for.
        return new TypeToken<HHModel<HHEvaTaglistModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/manager/feedback/tagList";
    }
}
