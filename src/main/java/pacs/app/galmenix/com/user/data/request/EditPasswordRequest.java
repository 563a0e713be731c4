/*
 * Describes the password change call: the caller's body map goes to /api/account/updatePassword,
 * and the reply is read as HHModel<HHEmptyModel>.
 */
package pacs.app.galmenix.com.user.data.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class EditPasswordRequest extends BaseRequest {
    public EditPasswordRequest(ImmutableMap<String, Object> body) {
        super(null, body);
    }

    @Override
    public String serverApiPath() {
        return "/api/account/updatePassword";
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime for Gson.
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }
}
