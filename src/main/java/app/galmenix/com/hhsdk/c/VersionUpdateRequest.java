/*
 * Version check posted to /system/versionUpdate, whose data parses into HHVersionModel.
 */
package app.galmenix.com.hhsdk.c;

import app.galmenix.com.hhsdk.model.HHVersionModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VersionUpdateRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/system/versionUpdate";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHVersionModel>>() {
        }.getType();
    }

    @Override
    public boolean needUserInfo() {
        // No user parameters are added, so the URL is the same whether the user is logged in or
        // out.
        return false;
    }
}
