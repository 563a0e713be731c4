/*
 * Request that posts an evaluation to the feedback create endpoint and expects a response with no
 * data.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SubmitEvaluationRequest extends BaseRequest{
    public SubmitEvaluationRequest(ImmutableMap<String, Object> params) {
        // The first argument, which TagListRequest uses for query params, is null; the content
        // goes in the second.
        super(null,params);
    }

    @Override
    public Type parserJsonType() {
        // Parsed as HHModel wrapping HHEmptyModel, so only status fields matter.
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/manager/feedback/create";
    }
}
