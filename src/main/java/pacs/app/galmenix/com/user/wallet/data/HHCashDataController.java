/*
 * Submits a withdrawal application: confirm sends a MoneyApplyRequest with no arguments, parses
 * the reply as an empty model and reports through the given listener.
 */
package pacs.app.galmenix.com.user.wallet.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import pacs.app.galmenix.com.user.wallet.data.request.MoneyApplyRequest;

public class HHCashDataController extends HHDataController<HHEmptyModel> {
    public HHCashDataController(Context context) {
        super(context);
    }

    public void confirm(ResultListener listener) {
        request(new MoneyApplyRequest(), listener);
    }
}
