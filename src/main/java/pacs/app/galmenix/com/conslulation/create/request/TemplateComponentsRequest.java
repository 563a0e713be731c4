/*
 * Request for /disease/template/getTemplateComponents that sends an immutable parameter map. It
 * parses the reply into an HHModel wrapping HHConsulationModel, the same model UpdateOrderRequest
 * serializes.
 */
package pacs.app.galmenix.com.conslulation.create.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class TemplateComponentsRequest extends BaseRequest {

    public TemplateComponentsRequest(ImmutableMap<String, Object> paramsMap) {
        super(paramsMap, null);
    }

    @Override
    public Type parserJsonType() {
        // Response type captured through TypeToken so the generic argument survives erasure.
        return new TypeToken<HHModel<HHConsulationModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/disease/template/getTemplateComponents";
    }
}
