/*
 * Declares the response_order_history_list call and parses its reply into an HHModel holding an
 * ArrayList of HHConsulationModel, like its sibling requests.
 */
package pacs.app.galmenix.com.conslulation.history.orderlist;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class ResponseOrderHistoryListRequest extends BaseRequest {
    /**
     * Unlike the sibling requests, this one takes its parameter map when it is built; the second
     * base-class argument is left null.
     */
    public ResponseOrderHistoryListRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public String serverApiPath() {
        return "/orderlist/response_order_history_list";
    }

    @Override
    public Type parserJsonType() {
        TypeToken<HHModel<ArrayList<HHConsulationModel>>> tt = new TypeToken<HHModel<ArrayList<HHConsulationModel>>>() {
        };
        return tt.getType();
    }
}
