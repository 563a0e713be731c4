/*
 * Server path and Gson response type HHModel<HHImmunoList> for the immuno item list call.
 */
package pacs.app.galmenix.com.conslulation.immuno.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoList;

public class HHImmunoListRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose.
        return new TypeToken<HHModel<HHImmunoList>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/immuno/getImmunoItemList";
    }
}
