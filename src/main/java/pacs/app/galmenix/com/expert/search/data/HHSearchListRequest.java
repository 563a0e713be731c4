/*
 * Search request that posts to the /search/list path and tells the base request to parse the JSON
 * reply as HHModel wrapping an HHSearchResult.
 */
package pacs.app.galmenix.com.expert.search.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HHSearchListRequest extends BaseRequest {
    public HHSearchListRequest(ImmutableMap<String, Object> params, ImmutableMap<String, Object>
            globalParams) {
        super(params, globalParams);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson gets the full
        // nested type at runtime.
        return new TypeToken<HHModel<HHSearchResult>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/search/list";
    }
}
