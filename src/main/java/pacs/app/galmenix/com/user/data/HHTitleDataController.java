/*
 * Fetches doctor titles and standard departments and keeps the last successful result in a static
 * cache. Any screen can read that cache through the static getters without holding a controller.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorTitle;
import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;

import pacs.app.galmenix.com.user.data.request.TitleRequest;

public class HHTitleDataController extends HHDataController<HHTitlesModel> {
    /**
     * Shared by all instances and static callers. It is replaced only on success, so a failed
     * request leaves the earlier result in place.
     */
    public static HHTitlesModel mCacheModel = null;

    public HHTitleDataController(Context context) {
        super(context);
    }

    public void requestTitle(ResultListener listener) {
        // The caller's listener is wrapped so the cache is updated before the caller hears the
        // result.
        super.request(new TitleRequest(), (success, message) -> onRequestResult(listener, success, message));
    }

    private void onRequestResult(ResultListener listener, boolean success, String message) {
        if (success) {
            mCacheModel = mData;
        }
        listener.onResult(success, message);
    }

    public static boolean haveTitlesInCache() {
        return mCacheModel != null;
    }

    /**
     * Call this only when haveTitlesInCache is true, because it reads through mCacheModel
     * directly. getSubDeptList has the same rule.
     */
    public static ArrayList<HHDoctorTitle> getTitles() {
        return mCacheModel.doctorInfo.doctorCategryList;
    }

    public static ArrayList<HHSubDept> getSubDeptList() {
        return  mCacheModel.standardDeptList;
    }
}
