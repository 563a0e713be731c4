/*
 * Holds the inner consultation order list as its data and sends both the list request and the
 * finish-order request, reporting each outcome through a ResultListener.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;

public class HHInnerDataController extends HHDataController<HHConsulationListModel> {
    public HHInnerDataController(Context context) {
        super(context);
    }

    public void requestList(ResultListener callback) {
        request(new ConsulationListRequest(), callback);
    }

    public void finish(String orderId, ResultListener callback) {
        // A null or empty id fails at once through the callback with a fixed message, and no
        // request is sent.
        if (TextUtils.isEmpty(orderId)) {
            callback.onResult(false, "数据为空");
            return;
        }
        // Uses emptyModelRequest because the finish reply carries no data.
        emptyModelRequest(new FinishOrderRequest(ImmutableMap.<String, Object>of("orderId", orderId)), callback);
    }
}
