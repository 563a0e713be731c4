/*
 * Sends the change-password and find-password requests, passing the caller's map as the body and
 * reporting the outcome to the given listener. HHEmptyModel means no response data is kept.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.user.data.request.EditPasswordRequest;
import pacs.app.galmenix.com.user.data.request.FindPasswordRequest;

public class HHEditUserDataController extends HHDataController<HHEmptyModel> {
    public HHEditUserDataController(Context context) {
        super(context);
    }

    public void editPassword(ImmutableMap<String, Object> map, ResultListener resultListener) {
        super.request(new EditPasswordRequest(map), resultListener);
    }

    /**
     * Builds a FindPasswordRequest from the map unchanged. The method name is spelled as shown.
     */
    public void findPaddword(ImmutableMap<String, Object> map, ResultListener resultListener) {
        super.request(new FindPasswordRequest(map), resultListener);
    }
}
