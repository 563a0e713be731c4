/*
 * Defines the bank-info call for the shared request base: its server path and the Gson reply type,
 * which is HHModel wrapping HHBankInfo.
 */
package pacs.app.galmenix.com.user.wallet.data.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;

public class BankInfoRequest extends BaseRequest {
    @Override
    public String serverApiPath() {
        return "/orderpay/get_bank_info";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHBankInfo>>(){}.getType();
    }
}
