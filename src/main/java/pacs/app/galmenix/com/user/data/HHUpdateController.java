/*
 * Sends the profile-update and registration requests, each with the caller's body map unchanged,
 * and reports the outcome to the listener.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.user.data.request.RegisterRequest;
import pacs.app.galmenix.com.user.data.request.UpdateRequest;

public class HHUpdateController extends HHDataController<HHEmptyModel> {
    public HHUpdateController(Context context) {
        super(context);
    }

    public void update(ImmutableMap<String, Object> body, ResultListener listener) {
        super.request(new UpdateRequest(body), listener);
    }

    public void registe(ImmutableMap<String, Object> body, ResultListener listener) {
        super.request(new RegisterRequest(body), listener);
    }
}
