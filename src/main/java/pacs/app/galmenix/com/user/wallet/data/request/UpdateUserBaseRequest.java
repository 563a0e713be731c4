/*
 * Sends updated user base data through the shared request base, with the caller's map as the base
 * constructor's second argument. The reply is parsed as HHModel wrapping HHWalletCertificate, the
 * type the wallet home info embeds as loginInfo.
 */
package pacs.app.galmenix.com.user.wallet.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;

public class UpdateUserBaseRequest extends BaseRequest {

    public UpdateUserBaseRequest(ImmutableMap<String, Object> param) {
        super(null, param);
    }

    @Override
    public String serverApiPath() {
        return "/api/account/updateUserBaseByClient";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHWalletCertificate>>(){}.getType();
    }
}
