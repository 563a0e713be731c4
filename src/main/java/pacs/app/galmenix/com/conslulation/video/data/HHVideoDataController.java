/*
 * Sends video-related updates for one order: the order id is fixed at construction, and each
 * public method wraps it with its own fields in a request object. The request then goes to the
 * inherited request() with the caller's listener, which receives the result.
 */
package pacs.app.galmenix.com.conslulation.video.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

public class HHVideoDataController extends HHDataController<HHEmptyModel> {

    /**
     * Set once in the constructor and sent by both methods; ImmutableMap.of rejects a null value,
     * so a null id makes both calls throw.
     */
    private String mOrderId;

    public HHVideoDataController(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public void updateTime(long time, ResultListener listener){
        UpdateVideoTimeRequest request = new UpdateVideoTimeRequest(
                ImmutableMap.<String, Object>of("orderId", mOrderId, "provideTime", time));
        request(request, listener);

    }

    public void beforeVideo(ResultListener listener){
        BeforeVideoRequest request = new BeforeVideoRequest(ImmutableMap.<String, Object>of("orderId", mOrderId));
        request(request, listener);
    }
}
