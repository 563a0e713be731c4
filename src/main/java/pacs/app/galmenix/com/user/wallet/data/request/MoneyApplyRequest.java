/*
 * Describes the money-apply call to the shared request base: its server path and the Gson reply
 * type, HHModel wrapping HHEmptyModel. No parameters are set here.
 */
package pacs.app.galmenix.com.user.wallet.data.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MoneyApplyRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/orderpay/get_money_apply";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }
}
