/*
 * Turns a scanned QR string into a network request chosen by the scan parameter's type. For
 * pcReply it sends a reply-order request with type "2"; for print it sends a print-order request.
 * Both are keyed by the order id and use the scanned text as the web session id. Results reach the
 * caller's ResultListener through emptyModelRequest.
 */
package pacs.app.galmenix.com.qr.dataController;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.qr.HHScanParam;

public class HHScanDataController extends HHDataController {
    private HHScanParam mParam;

    public HHScanDataController(Context context, HHScanParam param) {
        super(context);
        mParam = param;
    }

    public void notifyPcReply(String qr, ResultListener result) {
        // ImmutableMap.of rejects null keys and values, so a null order id or QR string throws
        // here.
        ImmutableMap<String, Object> map = ImmutableMap.of(
                "orderId", mParam.mOderId,
                "webSessionId", qr,
                "type", "2"
        );
        emptyModelRequest(new ReplyOrderRequest(map), result);
    }

    public void dealQrStr(String data, ResultListener resultListener) {
        // A type that matches neither case sends no request, and the listener is not called.
        switch (mParam.mType) {
            case pcReply:
                notifyPcReply(data, resultListener);
                break;
            case print:
                ImmutableMap<String, Object> map = ImmutableMap.of(
                        "orderId", mParam.mOderId,
                        "webSessionId", data
                );
                emptyModelRequest(new PrintOrderRequest(map), resultListener);
                break;
        }
    }

}
