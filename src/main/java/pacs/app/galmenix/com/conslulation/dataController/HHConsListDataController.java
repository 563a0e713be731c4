/*
 * Loads the consultation list model by sending a ConsulationListRequest through the base
 * controller's request method, and answers whether the loaded model has a positive bingliOrderList
 * count.
 */
package pacs.app.galmenix.com.conslulation.dataController;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;
import pacs.app.galmenix.com.conslulation.request.ConsulationListRequest;

public class HHConsListDataController extends HHDataController<HHConsulationListModel> {
    public HHConsListDataController(Context context) {
        super(context);
    }

    public void requestList(ResultListener listener){
        request(new ConsulationListRequest(), listener);
    }

    public boolean haveBingliben() {
        // Returns false until a list has been loaded, since mData is null before then.
        return mData != null && mData.bingliOrderList > 0;
    }
}
