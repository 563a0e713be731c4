/*
 * Drives the pathology screens. The constructor takes the hospital, order and path from the
 * launching intent and falls back to the logged-in doctor's hospital when none is passed. Both
 * requests send those values to the same endpoint with different actions. The menu result goes
 * through the base controller's request call and is tested by emptyList, while the path detail is
 * kept in mPDetailModel. getDetailIntent packs the same extra keys the constructor reads, so a
 * screen opened with it can build its own controller for the chosen path.
 */
package pacs.app.galmenix.com.pathology.dataController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.GsonRequest;

import pacs.app.galmenix.com.pathology.PathologyHelper;
import pacs.app.galmenix.com.pathology.model.HHPDetailModel;
import pacs.app.galmenix.com.pathology.model.HHPHomeModel;

public class HHPathologyDC extends HHDataController<HHPHomeModel> {
    public String mHID,mOrderId,mPath;
    public HHPDetailModel mPDetailModel;
    public HHPathologyDC(Context context, Intent intent) {
        super(context);
        mHID = intent.getStringExtra("hospitalid");
        mOrderId = intent.getStringExtra("orderId");
        mPath = intent.getStringExtra("path");
        // Null and empty ids both count as missing, and a missing doctor record leaves mHID as it
        // was.
        if (TextUtils.isEmpty(mHID) && AccountManager.getInstance(context).getmDoctorInfo() != null) {
            mHID = AccountManager.getInstance(context).getmDoctorInfo().hospitalid;
        }
    }

    public boolean emptyList() {
        // A null model, a null list and an empty list all count as empty.
        return mData == null || mData.list == null || mData.list.isEmpty();
    }

    public void requestHome(ResultListener listener) {
        HHPHomeRequest request = new HHPHomeRequest(PathologyHelper.getRequestParam("listmenu",mPath,mHID,mOrderId));
        request(request,listener);
    }

    public void requestGroupDetail(ResultListener listener) {
        // Sends the same listmenu request as the home screen, using this controller's own path.
        requestHome(listener);
    }

    public Intent getDetailIntent(String path) {
        // No target is set here, so the caller names the screen to open. Empty values are left
        // out, which makes the next constructor fall back to the doctor's hospital again.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(mHID)) {
            intent.putExtra("hospitalid",mHID);
        }

        if (!TextUtils.isEmpty(mOrderId)) {
            intent.putExtra("orderId",mOrderId);
        }

        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("path",path);
        }
        return intent;
    }

    public void requestPathDetail(String path,ResultListener listener) {
        HHPDetailRequest request = new HHPDetailRequest(PathologyHelper.getRequestParam("listall",path,mHID,mOrderId));
        // The reply goes to mPDetailModel rather than the home model, and the listener gets
        // success with a null message. Errors go through the base error listener.
        addRequest(new GsonRequest<>(request, (HHPDetailModel response) -> {
            mPDetailModel = response;
            listener.onResult(true,null);
        },createErrorListener(listener)));
    }

}
