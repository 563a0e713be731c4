/*
 * Loads evaluation tags for a role, submits an evaluation, and serves the tags that match a star
 * rating from the data model it holds.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

public class HHEvaDataController extends HHDataController<HHEvaTaglistModel> {

    public void requestTagList(int role) {
        // Role goes in the request's first (query) argument, as 1 for doctor or 2 for expert from
        // the view model.
        ImmutableMap<String, Object> map = new ImmutableMap.Builder<String, Object>()
                .put("role", role)
                .build();
        request(new TagListRequest(map), (success, msg) -> {
            onTagListResult(success, msg);
        });
    }

    public HHEvaDataController(Context context) {
        super(context);
    }

    private static void onTagListResult(boolean success, String  msg){
    }

    public void submit(ImmutableMap<String, Object> content, ResultListener listener) {
        // The submit response has no payload, so the listener only gets success and a message.
        emptyModelRequest(new SubmitEvaluationRequest(content), listener);
    }

    public ArrayList<HHEvaTagModel> getShowTaglist(int rating) {
        // Returns null until mData holds a tag list; otherwise the model picks the tags for the
        // given star count.
        if (mData != null) return mData.getForStar(rating);
        return null;
    }
}
