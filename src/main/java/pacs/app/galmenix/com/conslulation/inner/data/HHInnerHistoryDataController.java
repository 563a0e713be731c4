/*
 * Fetches the history of inner consultation orders; the base controller keeps the parsed list of
 * HHConsulationModel as its data.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHInnerHistoryDataController extends HHDataController<ArrayList<HHConsulationModel>> {
    public HHInnerHistoryDataController(Context context) {
        super(context);
    }

    public void requestHistory(ResultListener callback) {
        request(new HistoryListRequest(), callback);
    }
}
