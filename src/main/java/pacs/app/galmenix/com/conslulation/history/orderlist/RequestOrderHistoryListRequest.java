/*
 * Declares the same reply shape as the order-list call, an HHModel holding an ArrayList of
 * HHConsulationModel, but points the base request at the request_order_history_list path.
 */
package pacs.app.galmenix.com.conslulation.history.orderlist;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class RequestOrderHistoryListRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/orderlist/request_order_history_list";
    }

    @Override
    public Type parserJsonType() {
        TypeToken<HHModel<ArrayList<HHConsulationModel>>> tt = new TypeToken<HHModel<ArrayList<HHConsulationModel>>>() {
        };
        return tt.getType();
    }
}
