/*
 * Loads data for the wallet home screen. getWalletInfo requests account info parsed into
 * HHWalletHomeInfo. getCashBankInfo fetches the withdrawal bank account and keeps it in the public
 * mCashBankInfo. Its listener receives only a success flag, and the bank info itself is read from
 * the field.
 */
package pacs.app.galmenix.com.user.wallet.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.GsonRequest;

import pacs.app.galmenix.com.user.wallet.data.request.AccountInfoRequest;
import pacs.app.galmenix.com.user.wallet.data.request.BankInfoRequest;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletHomeInfo;

public class HHWalletHomeDataController extends HHDataController<HHWalletHomeInfo> {

    public HHBankInfo mCashBankInfo;
    public HHWalletHomeDataController(Context context) {
        super(context);
    }

    public void getWalletInfo(ResultListener listener) {
        AccountInfoRequest request = new AccountInfoRequest();
        request(request, listener);
    }


    public void getCashBankInfo(ResultListener listener) {
        // After the first successful load, later calls report success at once without a request.
        // Nothing in this class clears the cached value.
        if (mCashBankInfo != null) {
            listener.onResult(true, null);
            return;
        }
        BankInfoRequest request = new BankInfoRequest();
        addRequest(new GsonRequest<HHBankInfo>(request, info -> {
            onCashBankInfoLoaded(listener, info);
        }, createErrorListener(listener)));
    }

    private void onCashBankInfoLoaded(ResultListener listener, HHBankInfo info) {
        // The field is set before the listener runs, so the listener can read it straight away.
        mCashBankInfo = info;
        listener.onResult(true, null);
    }
}
