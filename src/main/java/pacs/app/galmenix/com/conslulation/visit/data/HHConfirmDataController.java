/*
 * Sends the visit confirmation for one order. submit adds the stored order id to the caller's
 * builder, builds the map, and sends it as the body of an UpdateFeidaoRequest. The same id is also
 * passed as a separate params map.
 */
package pacs.app.galmenix.com.conslulation.visit.data;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

public class HHConfirmDataController extends HHDataController<HHEmptyModel> {
    public String mOrderId;

    public HHConfirmDataController(Context context, String id) {
        super(context);
        mOrderId = id;
    }

    public void submit(ImmutableMap.Builder<String, Object> builder, ResultListener listener){
        // With an empty id, nothing is sent and the listener is never called.
        if(TextUtils.isEmpty(mOrderId)) return;
        UpdateFeidaoRequest request = new UpdateFeidaoRequest(
                ImmutableMap.<String, Object>of("orderId", mOrderId),
                builder.put("orderId", mOrderId).build());

        request(request, listener);
    }
}
