/*
 * Describes the title list call to /api/doctor/titleList, read as HHModel<HHTitlesModel> and
 * marked as needing no user info.
 */
package pacs.app.galmenix.com.user.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.data.HHTitlesModel;

/**
 * Declares no constructor, so it is built through BaseRequest's no-argument constructor with no
 * body map passed.
 */
public class TitleRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/api/doctor/titleList";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHTitlesModel>>() {
        }.getType();
    }

    @Override
    public boolean needUserInfo() {
        return false;
    }
}
