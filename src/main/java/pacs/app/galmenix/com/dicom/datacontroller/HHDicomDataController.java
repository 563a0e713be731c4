/*
 * Fetches the home list of DICOM entries for one order and hospital, and records which entry the
 * user picked. initParam must run first, since requestHomelist and forDetail use mDicomParam.
 * forDetail copies the chosen item's name into mSelectedPath, which
 * HHDetailDataController.requestDetail sends. getHomeDicomList and getHospitalName assume a loaded
 * mData; emptyList is the null-tolerant check.
 */
package pacs.app.galmenix.com.dicom.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.dicom.model.HHDicomHomeItemModel;
import pacs.app.galmenix.com.dicom.model.HHDicomHomeModel;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.request.HomeListRequest;

public class HHDicomDataController extends HHDataController<HHDicomHomeModel> {
    public HHDicomRequestParam mDicomParam;

    public HHDicomDataController(Context context) {
        super(context);
    }

    public void initParam(String orderId, String hospitalId) {
        mDicomParam = new HHDicomRequestParam();
        mDicomParam.mHospitalId = hospitalId;
        mDicomParam.mOrderId = orderId;
    }

    public void requestHomelist(ResultListener listener) {
        HomeListRequest request = new HomeListRequest(mDicomParam.getRequestParams("listmenu", ""));
        request(request, listener);
    }

    public void forDetail(int item) {
        mDicomParam.mSelectedPath = getHomeItemName(item);
    }

    public ArrayList<HHDicomHomeItemModel> getHomeDicomList() {
        return mData.list;
    }

    public String getHospitalName() {
        return mData.hospital;
    }

    /**
     * Throws if item is outside the loaded list.
     */
    private String getHomeItemName(int item) {
        HHDicomHomeItemModel model = getHomeDicomList().get(item);
        return model.name;
    }

    public boolean emptyList() {
        return (mData == null || mData.list == null || mData.list.isEmpty());
    }
}
