/*
 * Requests the doctor's consultation task list. It takes no parameters and parses the reply into
 * an HHModel that wraps HHConsulationListModel.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;

public class ConsulationListRequest extends BaseRequest {

    /**
     * Uses the base no-argument constructor, so no parameter map is attached.
     */
    public ConsulationListRequest() {
        super();
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHConsulationListModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderlist/doctor_order_task_list";
    }
}
