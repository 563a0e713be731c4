/*
 * Loads the gene list for one order. The order id comes either from the "orderId" intent extra or
 * from a constructor argument. The loaded rows end up in the inherited mData.
 */
package pacs.app.galmenix.com.conslulation.gene.data;

import android.content.Context;
import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHGeneListDC extends HHDataController<List<HHGeneItemModel>> {

    private String mOrderId;

    public HHGeneListDC(Context context, Intent intent) {
        super(context);

        mOrderId = intent.getStringExtra("orderId");
    }

    public HHGeneListDC(Context context, String orderId) {
        super(context);

        mOrderId = orderId;
    }

    public void requestGeneList(ResultListener listener) {
        if (mOrderId == null) {
            // Without an order id the listener fails at once with an empty message and no request
            // is sent. Guava's ImmutableMap.of rejects null values, so this check also keeps that
            // call from throwing.
            listener.onResult(false, "");
            return;
        }

        GeneListRequest request = new GeneListRequest(ImmutableMap.of("orderId", mOrderId) );
        request(request, listener);
    }
}
