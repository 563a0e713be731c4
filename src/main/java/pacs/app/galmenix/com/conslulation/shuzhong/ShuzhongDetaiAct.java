/*
 * Extends the consultation detail screen with accepting the order. initData builds a ShuzhongDC
 * from the intent's orderId after the base setup. An Accept_Shuzhong event shows progress and
 * calls accept. The result either marks the presenter accepted, rebinds the bottom bar and shows a
 * tip dialog, or toasts the error.
 */
package pacs.app.galmenix.com.conslulation.shuzhong;

import android.support.v7.app.AlertDialog;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;

public class ShuzhongDetaiAct extends HHConsulationDetailAct {

    private ShuzhongDC dataController3;

    @Override
    protected void initData() {
        super.initData();

        dataController3 = new ShuzhongDC(this, getIntent().getStringExtra("orderId"));
    }

    @Override
    public void handleEvent(HHCEvent event) {
        switch (event.type) {
            // Handled here only; every other event type goes to the base class.
            case Accept_Shuzhong:
                acceptOrder();
                break;
            default:
                super.handleEvent(event);
                break;
        }
    }

    private void acceptOrder() {
        showLoading();
        dataController3.accept((success, error) -> onAcceptResult(success, error));
    }

    private void onAcceptResult(boolean success, String error) {
        dismissProgress();

        if (success) {
            showAcceptAlert();
        } else {
            showToast(error);
        }
    }

    private void showAcceptAlert() {
        detailPresenter.acceptSuccess();
        bindBottomBar();

        new AlertDialog.Builder(this)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(R.string.hh_shuzhong_accept_alert)
                .setPositiveButton(R.string.hh_ok, null)
                .show();
    }
}
