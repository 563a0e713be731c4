/*
 * Tells the SDK's request layer which server path the recommend call uses and what JSON shape its
 * reply has.
 */
package pacs.app.galmenix.com.expert.recommend;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;

public class RecommendRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        // The anonymous subclass keeps the nested generic type past erasure, so Gson can read it.
        return new TypeToken<HHModel<HHExpertListModel>>(){

        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/getRecommendList";
    }
}
