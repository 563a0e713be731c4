/*
 * Fetches the list of experts for the inner consultation flow; the base controller keeps the
 * parsed list of HHDoctorInfo as its data.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.util.ArrayList;

public class HHInnerExpertDataController extends HHDataController<ArrayList<HHDoctorInfo>> {
    public HHInnerExpertDataController(Context context) {
        super(context);
    }

    public void requestExpertlist(ResultListener callback) {
        request(new ExpertListRequest(), callback);
    }
}
