/*
 * Fetches one history group's consultation list. The group chosen at construction picks the
 * request. The request group and the bingli group use their own request classes. Every other group
 * uses the response history request, with an order_type parameter taken from the group. Results
 * land in the inherited mData.
 */
package pacs.app.galmenix.com.conslulation.history;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.history.orderlist.OrderListRequest;
import pacs.app.galmenix.com.conslulation.history.orderlist.RequestOrderHistoryListRequest;
import pacs.app.galmenix.com.conslulation.history.orderlist.ResponseOrderHistoryListRequest;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHistoryDataController extends HHDataController<ArrayList<HHConsulationModel>> {

    private HHGroup mType;

    /**
     * The group must not be null, since both switches on it would throw NullPointerException.
     */
    public HHistoryDataController(Context context, HHGroup t) {
        super(context);

        mType = t;
    }

    public void request(ResultListener listener) {
        request(createRequest(), listener);
    }

    private BaseRequest createRequest() {
        switch (mType) {
            case request:
                return new RequestOrderHistoryListRequest();
            case bingli:
                return new OrderListRequest();
            // Only groups other than request and bingli reach here, so buildParams never sees
            // those two.
            default:
                ImmutableMap<String, Object> params = buildParams();
                return new ResponseOrderHistoryListRequest(params);
        }
    }

    private ImmutableMap<String, Object> buildParams() {
        return ImmutableMap.of("order_type", orderTypeString());
    }

    /**
     * The mdt group maps to "MDT" and dept to "DEPT"; any other group reaching here sends
     * "COMMON".
     */
    private String orderTypeString() {
        switch (mType) {
            case mdt:
                return "MDT";
            case dept:
                return "DEPT";
            default:
                return "COMMON";
        }
    }

    /**
     * Null or stale until a request has finished.
     */
    public ArrayList<HHConsulationModel> getConsulationList() {
        return mData;
    }
}
