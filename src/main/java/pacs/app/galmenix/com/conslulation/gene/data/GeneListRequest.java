/*
 * Request for an order's gene test list at "/genetest/getGeneTestList". The reply is parsed as an
 * HHModel wrapping a list of gene items.
 */
package pacs.app.galmenix.com.conslulation.gene.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class GeneListRequest extends BaseRequest {
    public GeneListRequest(ImmutableMap<String, Object> params) {
        super(null, params);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose for Gson.
        return new TypeToken<HHModel<List<HHGeneItemModel> >>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/genetest/getGeneTestList";
    }
}
