/*
 * Asks /orderlist/unread for the red-mark flag; as a default BaseRequest it is a POST carrying the
 * cached uuid and userToken.
 */
package app.galmenix.com.hhsdk.c;

import app.galmenix.com.hhsdk.model.HHUnReadModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UnreadRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/orderlist/unread";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHUnReadModel>>() {
        }.getType();
    }
}
