/*
 * Requests a path's full pathology detail with the home request's method, request type and API
 * path, changing only the Gson target so the reply parses as HHModel<HHPDetailModel>.
 */
package pacs.app.galmenix.com.pathology.dataController;

import app.galmenix.com.hhsdk.model.HHModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pathology.model.HHPDetailModel;

public class HHPDetailRequest extends HHPHomeRequest {
    public HHPDetailRequest(ImmutableMap<String, Object> params) {
        super(params);
    }

    @Override
    public Type parserJsonType(){
        return new TypeToken<HHModel<HHPDetailModel>>() {}.getType();
    }
}
