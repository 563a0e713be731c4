/*
 * Declares the order-list call for the base request: the server path it targets and the Gson type
 * its reply is parsed into, an HHModel wrapping an ArrayList of HHConsulationModel.
 */
package pacs.app.galmenix.com.conslulation.history.orderlist;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class OrderListRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/orderlist/bingli_order_list";
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise lose.
        TypeToken<HHModel<ArrayList<HHConsulationModel>>> tt = new TypeToken<HHModel<ArrayList<HHConsulationModel>>>() {
        };
        return tt.getType();
    }
}
