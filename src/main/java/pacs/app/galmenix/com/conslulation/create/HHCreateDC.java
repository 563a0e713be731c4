/*
 * Data controller for a single order under creation, where every request is keyed by the order id
 * given at construction. It loads template components, submits the whole model as an update, and
 * either cancels the order or deletes its draft, with del choosing between the two.
 */
package pacs.app.galmenix.com.conslulation.create;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.create.request.CancelOrderRequest;
import pacs.app.galmenix.com.conslulation.create.request.DeleteOrderRequest;
import pacs.app.galmenix.com.conslulation.create.request.TemplateComponentsRequest;
import pacs.app.galmenix.com.conslulation.create.request.UpdateOrderRequest;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHCreateDC extends HHDataController<HHConsulationModel> {

    private String mOrderId;
    /**
     * Optional; when non-empty, the component request also sends it as oldOrderId.
     */
    String mOldOrderId;

    HHCreateDC(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public void requestComponent(ResultListener listener) {
        request(new TemplateComponentsRequest(buildComponentParams()), listener);
    }

    private ImmutableMap<String, Object> buildComponentParams() {
        if (TextUtils.isEmpty(mOldOrderId)) {
            // subDeptId is always 0, so with mOrderId "42" and no old id this yields {orderId=42,
            // subDeptId=0}. Guava's ImmutableMap.of throws on a null value, so mOrderId must be
            // non-null here and below; errorData can be checked first.
            return ImmutableMap.of("orderId", mOrderId, "subDeptId", 0);
        }
        return ImmutableMap.of("orderId", mOrderId, "oldOrderId", mOldOrderId, "subDeptId", 0);
    }

    private void deleteDraft(ResultListener listener) {
        emptyModelRequest(new DeleteOrderRequest(buildOrderParams()), listener);
    }

    public void cancel(ResultListener listener) {
        emptyModelRequest(new CancelOrderRequest(buildOrderParams()), listener);
    }

    public void submit(HHConsulationModel consulationModel, ResultListener listener) {
        request(new UpdateOrderRequest(consulationModel), listener);
    }

    private ImmutableMap<String, Object> buildOrderParams() {
        return ImmutableMap.of("orderId", mOrderId);
    }

    // cancel == true cancels the order, otherwise the draft is deleted
    public void del(boolean cancel, ResultListener listener) {
        if (cancel) cancel(listener);
        else deleteDraft(listener);
    }

    /**
     * True when the order id is null or empty, in which case the requests above have no order to
     * address.
     */
    boolean errorData() {
        return TextUtils.isEmpty(mOrderId);
    }
}
