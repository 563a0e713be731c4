/*
 * Describes the parameterless operations call: the endpoint path, plus parsing into the
 * HHOperationsResult payload that HHSearchOperationsDC caches.
 */
package pacs.app.galmenix.com.expert.invite.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OperationsRequest extends BaseRequest {

    @Override
    public String serverApiPath() {
        return "/tempGroup/operations";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHOperationsResult>>(){}.getType();
    }
}
