/*
 * Request for /ordercreate/update_order that sends a whole HHConsulationModel as a Gson JSON body
 * instead of a parameter map. It parses the reply into the same model type.
 */
package pacs.app.galmenix.com.conslulation.create.request;

import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class UpdateOrderRequest extends BaseRequest {
    public UpdateOrderRequest(HHConsulationModel model) {
        try {
            String jsonStr = new Gson().toJson(model);
            if (AppInfo.debugMode) {
                Logger.json(jsonStr);
            }
            // The UTF-8 bytes become rawBody. If serialization or encoding throws, the stack trace
            // is printed and this constructor leaves rawBody unassigned.
            byte[] dataBytes = jsonStr.getBytes("UTF-8");
            rawBody = dataBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHConsulationModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/ordercreate/update_order";
    }
}
