/*
 * Describes the bank-name lookup call, which sends caller-supplied parameters through the shared
 * request base and parses the reply as HHModel wrapping HHBankInfo.
 */
package pacs.app.galmenix.com.user.wallet.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;

public class BankNameRequest extends BaseRequest {

    /**
     * Passes the map as the first base-constructor argument and null as the second, the reverse of
     * UpdateUserBaseRequest.
     */
    public BankNameRequest(ImmutableMap<String, Object> param) {
        super(param, null);
    }

    @Override
    public String serverApiPath() {
        return "/api/account/getBankNameById";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHBankInfo>>(){}.getType();
    }

    @Override
    public int requestMethod() {
        return 0;
    }
}
