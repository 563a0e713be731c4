/*
 * Holds one consultation order id and issues each order-level request for it: loading the detail
 * model, cancelling, accepting, closing an ask, sending a NotifyDicomerRequest and fetching the
 * MDT message count. The action calls go through emptyModelRequest, while the detail request goes
 * through request, whose result fills mData and feeds isDraftDetail. The count request is sent
 * with addRequest and answered through the MdtMsgCallback stored by getMdtUnReadMsg.
 */
package pacs.app.galmenix.com.conslulation.dataController;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.GsonRequest;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.model.HHMdtMsgCountModel;
import pacs.app.galmenix.com.conslulation.request.AcceptDeptOrderRequest;
import pacs.app.galmenix.com.conslulation.request.CancelOrderRequest;
import pacs.app.galmenix.com.conslulation.request.ConsulationDetailRequest;
import pacs.app.galmenix.com.conslulation.request.MdtMsgCountRequest;
import pacs.app.galmenix.com.conslulation.request.NotifyDicomerRequest;
import pacs.app.galmenix.com.conslulation.request.UpdateAskOrderStatusRequest;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;

public class HHConsulationDetailController extends HHDataController<HHConsulationDetailModel> {
    private String mOrderId;

    private MdtMsgCallback mUnReadListener;

    public HHConsulationDetailController(String id, Context context) {
        super(context);
        mOrderId = id;
    }

    public void requestDetail(ResultListener listener) {
        // When the order id is empty or AccountManager holds no doctor info, nothing is sent and
        // the listener is never called.
        if (!TextUtils.isEmpty(mOrderId) && AccountManager.getInstance(mContext).getmDoctorInfo() != null) {
            String doctorId = AccountManager.getInstance(mContext).getmDoctorInfo().doctorid;
            // Sends the order id, the current doctor's id and case_no fixed at "0".
            request(new ConsulationDetailRequest(ImmutableMap.of("orderId", mOrderId, "doctor_id",
                    doctorId, "case_no", "0")), listener);
        }
    }

    public void cancelOrder(ResultListener listener) {
        emptyModelRequest(new CancelOrderRequest(ImmutableMap.of("orderId", mOrderId)), listener);
    }

    public void alertDicom(ResultListener listener) {
        // Same check as checkOrderId, written inline: an empty id fails at once with "orderid
        // null" and no request is sent.
        if (TextUtils.isEmpty(mOrderId)) {
            listener.onResult(false, "orderid null");
            return;
        }
        String yingxiangCode = ConsulationUtils.getYingxiangCode(mContext);
        emptyModelRequest(new NotifyDicomerRequest(ImmutableMap.of("orderid", mOrderId,
                "yingxiangCode", yingxiangCode)), listener);
    }

    public void accept(ResultListener listener) {
        if (!checkOrderId(listener)) {
            return;
        }
        emptyModelRequest(new AcceptDeptOrderRequest(ImmutableMap.of("orderId", mOrderId)), listener);
    }

    public void closeAsk(ResultListener listener) {
        if (!checkOrderId(listener)) {
            return;
        }
        emptyModelRequest(new UpdateAskOrderStatusRequest(ImmutableMap.of("orderId", mOrderId)), listener);
    }

    /**
     * Reports the failure to the listener itself, so callers only need to return when this gives
     * false.
     */
    private boolean checkOrderId(ResultListener listener) {
        if (TextUtils.isEmpty(mOrderId)) {
            listener.onResult(false, "orderid null");
            return false;
        }
        return true;
    }

    public boolean isDraftDetail(){
        if(mData == null){
            return false;
        }
        if(mData.order == null){
            return false;
        }
        // True only for a loaded detail whose order state equals the DRAFT code; missing data or a
        // missing order counts as not a draft.
        return mData.order.state == HHConsulationState.DRAFT.getCode();
    }

    public String getOrderid() {
        return mOrderId;
    }

    public void getMdtUnReadMsg(MdtMsgCallback listener){
        // The listener is stored before the id check, so it replaces any earlier one even when no
        // request is sent.
        mUnReadListener = listener;
        if(TextUtils.isEmpty(mOrderId)){
            return;
        }
        MdtMsgCountRequest request = new MdtMsgCountRequest(ImmutableMap.of("orderId", mOrderId));
        addRequest(new GsonRequest<>(request, this::notifyMdtMsg, null));
    }

    private void notifyMdtMsg(HHMdtMsgCountModel model){
        if(mUnReadListener != null){
            // Passes on only whether the count model reports new messages; the field is read when
            // the response arrives, so the most recently registered listener receives it.
            mUnReadListener.onMdtMsgCallback(model.haveNewMsg());
        }
    }

    public interface MdtMsgCallback{
        void onMdtMsgCallback(boolean hasNew);
    }
}
