/*
 * Fetches the discussion talk for one order by sending a talk request built from the stored order
 * id; the base controller holds the result data.
 */
package pacs.app.galmenix.com.conslulation.mdt.data;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

public class HHDiscussDataController extends HHDataController<HHMdtTalkModel> {
    private String mOrderId;
    public HHDiscussDataController(Context context,String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public void getMdtTalk(ResultListener listener) {
        request(new MdtTalkRequest(buildTalkParams()),listener);
    }

    private ImmutableMap<String,Object> buildTalkParams() {
        // A null or empty order id is sent as the text "null" rather than left out, and the stored
        // field is overwritten as well.
        if(TextUtils.isEmpty(mOrderId)) mOrderId = "null";
        return ImmutableMap.of("orderId",mOrderId,"talk_count",0);
    }
}
