/*
 * Describes the account-info call to the shared request base: the server path and the Gson type
 * for the reply.
 */
package pacs.app.galmenix.com.user.wallet.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.wallet.data.model.HHWalletHomeInfo;

public class AccountInfoRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/doctor/get_account_info";
    }

    @Override
    public Type parserJsonType() {
        // An anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // class literal would erase.
        return new TypeToken<HHModel<HHWalletHomeInfo>>(){}.getType();
    }
}
