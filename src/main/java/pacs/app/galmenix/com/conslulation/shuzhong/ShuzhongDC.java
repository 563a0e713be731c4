/*
 * Sends the accept-order request for one order id that is fixed at construction. accept checks the
 * id, then wraps it in an AcceptOrderRequest and passes that, with the listener, to the inherited
 * emptyModelRequest.
 */
package pacs.app.galmenix.com.conslulation.shuzhong;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

class ShuzhongDC extends HHDataController {
    private String mOrderId;

    ShuzhongDC(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    void accept(final ResultListener listener) {
        // A null or empty id never reaches the network: the listener is called at once, on the
        // calling thread, with false and a fixed message.
        if (TextUtils.isEmpty(mOrderId)) {
            listener.onResult(false, "orderId == null");
            return;
        }

        BaseRequest request = new AcceptOrderRequest(ImmutableMap.of("orderId", mOrderId));
        emptyModelRequest(request, listener);
    }

    private class AcceptOrderRequest extends BaseRequest {
        private AcceptOrderRequest(ImmutableMap<String, Object> params) {
            // Unlike SubmitInvoiceRequest, this passes the map as BaseRequest's first constructor
            // argument and null as the second.
            super(params, null);
        }

        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<HHEmptyModel>>() {
            }.getType();
        }

        @Override
        public String serverApiPath() {
            return "/ordercreate/expert/acceptOrder";
        }
    }
}
