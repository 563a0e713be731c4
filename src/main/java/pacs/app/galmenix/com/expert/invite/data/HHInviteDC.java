/*
 * Sends an invitation for one expert to join the order whose id is fixed at construction, passing
 * the request and the caller's listener to the inherited request method.
 */
package pacs.app.galmenix.com.expert.invite.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

public class HHInviteDC extends HHDataController<HHEmptyModel>{
    private String mOrderId;

    public HHInviteDC(Context context,String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public void invite(String expertId,ResultListener listener){

        // Guava's ImmutableMap.of rejects null keys and values, so a null order id or expert id
        // throws NullPointerException before any request is sent.
        InviteExpertRequest request = new InviteExpertRequest(ImmutableMap
                .of("orderId", mOrderId,"expertId",expertId));
        request(request,listener);
    }
}
