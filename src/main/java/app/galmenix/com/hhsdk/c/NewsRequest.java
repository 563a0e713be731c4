/*
 * Posts to /system/news with the cached session added when there is one; the reply's data parses
 * into HHNewsModel.
 */
package app.galmenix.com.hhsdk.c;

import app.galmenix.com.hhsdk.model.HHNewsModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NewsRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/system/news";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHNewsModel>>() {
        }.getType();
    }
}
