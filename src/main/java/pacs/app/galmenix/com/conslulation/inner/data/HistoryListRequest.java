/*
 * Describes the request for the inner consultation order history: the server path and the Gson
 * type, an HHModel wrapping an ArrayList of HHConsulationModel.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HistoryListRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<ArrayList<HHConsulationModel>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/group/discussion/history/orderList";
    }
}
