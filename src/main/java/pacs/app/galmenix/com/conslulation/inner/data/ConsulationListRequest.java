/*
 * Describes the request for the inner consultation order list: the server path and the Gson type,
 * an HHModel wrapping an HHConsulationListModel.
 */
package pacs.app.galmenix.com.conslulation.inner.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;

public class ConsulationListRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        // The empty anonymous subclass keeps the full generic type available at runtime for Gson.
        return new TypeToken<HHModel<HHConsulationListModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/group/discussion/orderList";
    }
}
