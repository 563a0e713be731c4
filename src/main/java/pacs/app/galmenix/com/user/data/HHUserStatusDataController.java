/*
 * Sends the same-hospital and online status toggles, and keeps the last status value it sent in
 * mCacheStatus.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.user.data.request.OnlineStatusRequest;
import pacs.app.galmenix.com.user.data.request.SameHospitalStatusRequest;

public class HHUserStatusDataController extends HHDataController<HHEmptyModel> {
    /**
     * Set before each request is sent, so it holds the requested value even if the request fails.
     * The two toggles use opposite encodings.
     */
    public int mCacheStatus;
    public HHUserStatusDataController(Context context) {
        super(context);
    }

    public void sameHospital(boolean isChecked, ResultListener listener) {
        // For same-hospital, checked sends 1 and unchecked sends 0.
        mCacheStatus = isChecked ? 1 : 0;
        request(new SameHospitalStatusRequest(ImmutableMap.of("status", mCacheStatus)), listener);
    }

    public void online(boolean isOnline, ResultListener listener) {
        // status 0 = online, 1 = offline
        mCacheStatus = isOnline ? 0 : 1;
        // The logged-in user's id from AccountCache is sent as "expertid".
        request(new OnlineStatusRequest(ImmutableMap.of("status", mCacheStatus, "expertid", AccountCache.getLoginId())), listener);
    }
}
