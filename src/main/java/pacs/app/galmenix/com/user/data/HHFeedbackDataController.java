/*
 * Submits user feedback text to the server.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.user.data.request.FeedbackRequest;

public class HHFeedbackDataController extends HHDataController<HHEmptyModel> {
    public HHFeedbackDataController(Context context) {
        super(context);
    }

    public void send(String text, ResultListener listener) {
        // The body always has role 1 and an empty email, with the user's text under "comments".
        super.request(new FeedbackRequest(ImmutableMap.of("role", 1, "email", "", "comments", text)), listener);
    }
}
