/*
 * Fetches one consultation order's details for the doctor. It sends the given parameters and
 * parses the reply into an HHModel that wraps HHConsulationDetailModel.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;

public class ConsulationDetailRequest extends BaseRequest {

    public ConsulationDetailRequest(ImmutableMap<String, Object> enc) {
        super(enc, null);
    }

    /**
     * Overrides the base method selector with code 0. Which HTTP method that code picks is decided
     * inside BaseRequest.
     */
    @Override
    public int requestMethod() {
        return 0;
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHConsulationDetailModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderdetail/get_order_doctor";
    }
}
