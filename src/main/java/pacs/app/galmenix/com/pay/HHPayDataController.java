/*
 * Keeps the payment state for one order and calls the pay endpoints in a fixed order. The order
 * is: requestOrderPayInfo, then payCheck, which stores the checked order, then requestPayWays,
 * which needs that order's pay parameters. requestPayType needs the cached ways, and
 * loopCheckPaySuccess polls until the server confirms payment, the order data is missing or too
 * many checks fail. Each step keeps its reply in a field that the next step reads, so each step
 * depends on the one before having succeeded. cancelPay drops the cached ways so they are fetched
 * again.
 */
package pacs.app.galmenix.com.pay;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.net.GsonRequest;

import com.android.volley.VolleyError;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHPayParamte;
import pacs.app.galmenix.com.pay.model.HHOrderPayCheckModel;
import pacs.app.galmenix.com.pay.model.HHOrderPayInfoModel;
import pacs.app.galmenix.com.pay.model.HHOrderPayWaysModel;
import pacs.app.galmenix.com.pay.model.HHPayCheckSuccessModel;
import pacs.app.galmenix.com.pay.model.HHPaySelectTypeModel;
import pacs.app.galmenix.com.pay.model.HHPayTypeInfo;
import pacs.app.galmenix.com.pay.request.CheckPayStatusRequest;
import pacs.app.galmenix.com.pay.request.GatewayTradeRequest;
import pacs.app.galmenix.com.pay.request.OrderPayCheckRequest;
import pacs.app.galmenix.com.pay.request.OrderPayRequest;
import pacs.app.galmenix.com.pay.request.PayTypeRequest;
import pacs.app.galmenix.com.pay.request.UploadSignRequest;

public class HHPayDataController extends HHDataController<HHOrderPayInfoModel> {
    /**
     * The order from the last pay check. It decides isNeedPay and supplies the pay parameters and
     * the trade id used for polling.
     */
    private HHConsulationModel mOrderInfo;
    private HHOrderPayWaysModel mPayWays;
    /**
     * The chosen pay way's reply, which is the source of the web pay URL.
     */
    private HHPaySelectTypeModel mSelectPayType;
    //同步支付结果的seq。请求服务器查看支付是否成功。
    private Timer mLoopTimer;
    private String mOrderId;
    //当前循环失败次数
    private int mCheckFailCount;
    /**
     * Receives the polling outcome; it is replaced on each loopCheckPaySuccess call.
     */
    private ResultListener mLoopListener;

    public HHPayDataController(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public void requestOrderPayInfo(ResultListener listener){
        // The base controller's request call handles the reply, and the pay screen then reads it
        // from mData.
        request(new OrderPayRequest(ImmutableMap.of("orderId", mOrderId)),listener);
    }

    public void payCheck(String couponId, String patientPhone, ResultListener resultListener) {
        ImmutableMap<String, Object> headers = null;
        // The phone goes into a header only when one is present.
        if (!TextUtils.isEmpty(patientPhone)) {
            headers = ImmutableMap.of("patientPhone", patientPhone);
        }

        OrderPayCheckRequest request = new OrderPayCheckRequest(headers, buildPayCheckParams( couponId, patientPhone));
        addRequest(new GsonRequest<>(request, (HHOrderPayCheckModel model) -> onPayChecked(resultListener,model), createErrorListener(resultListener)));
    }

    private void onPayChecked(ResultListener listener,HHOrderPayCheckModel model){
        mOrderInfo = model.order;
        listener.onResult(true, "");
    }

    private ImmutableMap<String, Object> buildPayCheckParams(String couponId, String patientPhone) {
        couponId = TextUtils.isEmpty(couponId) ? "" : couponId;
        patientPhone = TextUtils.isEmpty(patientPhone) ? "" : patientPhone;
        // ImmutableMap rejects null values, so a missing coupon or phone is sent as an empty
        // string.
        return ImmutableMap.of("orderId", mOrderId, "couponId", couponId, "patientPhone", patientPhone);
    }

    public void requestPayWays(ResultListener listener) {
        // Without the pay parameters from a successful payCheck, this does nothing.
        if (mOrderInfo == null || mOrderInfo.payParamte == null) return;
        GatewayTradeRequest request = new GatewayTradeRequest(buildPayParams());
        addRequest(new GsonRequest<>(request, (HHOrderPayWaysModel model) -> onPayWaysLoaded(listener,model), createErrorListener(listener)));
    }

    private void onPayWaysLoaded(ResultListener listener,HHOrderPayWaysModel waysModel){
        mPayWays = waysModel;
        listener.onResult(true,null);
    }

    /**
     * True from a successful requestPayWays until cancelPay.
     */
    public boolean loadPayWays(){
        return mPayWays != null;
    }

    public void cancelPay(){
        mPayWays = null;
    }

    public ArrayList<String> getPayWayIcons(){
        ArrayList<String> ways = Lists.newArrayList();
        // Gives one icon per pay type in paylist order, so list positions match getSelectPayType
        // indexes.
        for (HHPayTypeInfo info : mPayWays.paylist) {
            ways.add(info.icon_url);
        }

        return ways;
    }

    private ImmutableMap<String, Object> buildPayParams() {
        HHPayParamte paramte = mOrderInfo.payParamte;
        // The builder throws on any null value, so every pay parameter must be set; body repeats
        // extra_body.
        ImmutableMap.Builder builder = ImmutableMap.builder().put("trade_no", paramte.transId).put("total_fee", paramte.feePay)
                .put("seller_id", paramte.paySellerId).put("coop_id", paramte.coopId).put("subject", paramte.subject)
                .put("notify_url", paramte.notify_url).put("extra_body", paramte.extra_body).put("sign", paramte.sign)
                .put("body", paramte.extra_body);
        // mData comes from requestOrderPayInfo, and a hidden price adds virtual_payment set to 1.
        if (mData.order.hidePrice) {
            builder.put("virtual_payment", 1);
        }
        return builder.build();
    }

    public boolean isNeedPay() {
        // False before any pay check. A needPayMoney of 0 means nothing is owed, and the pay
        // screen then finishes as paid.
        return mOrderInfo != null && mOrderInfo.needPayMoney > 0;
    }

    public void updateSignUrl(ResultListener listener,String signUrl) {
        // signUrl carries the uploaded file key, and sign_version is always 1.
        UploadSignRequest request = new UploadSignRequest(ImmutableMap.of("order_id", mOrderId, "sign_url", signUrl, "sign_version", "1"));
        addRequest(new GsonRequest<>(request, (HHEmptyModel model) -> onSignUrlUpdated(listener,model), createErrorListener(listener)));
    }

    private static void onSignUrlUpdated(ResultListener listener,HHEmptyModel model){
        listener.onResult(true, "");
    }

    public HHPayTypeInfo getSelectPayType(int index) {
        // An out-of-range index throws, as List.get does.
        return mPayWays.paylist.get(index);
    }

    public void requestPayType(int position,ResultListener listener) {

        HHPayTypeInfo typeInfo = getSelectPayType(position);

        // The pay number comes from the cached ways reply and the pay code from the chosen entry.
        PayTypeRequest request = new PayTypeRequest(ImmutableMap.of("pay_no", mPayWays.order.pay_no, "pay_code", typeInfo.pay_code));
        addRequest(new GsonRequest<>(request, (HHPaySelectTypeModel model) -> onPayTypeSelected(listener,model), createErrorListener(listener)));
    }

    private void onPayTypeSelected(ResultListener listener,HHPaySelectTypeModel model){
        mSelectPayType = model;
        listener.onResult(true,null);
    }

    public String getPayUrl(){
        // Needs a successful requestPayType first.
        return mSelectPayType.pay_url;
    }

    public void loopCheckPaySuccess(ResultListener resultListener) {
        mLoopListener = resultListener;
        // A daemon timer, so its thread does not keep the process alive.
        mLoopTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                pollPayStatus();
            }
        };
        // The first poll runs at once, then one every 5000 ms. If each reply says unpaid and
        // arrives before the next tick, the ticks from 0 to 60 seconds add 13 failures, and the
        // tick at 65 seconds stops the loop.
        mLoopTimer.schedule(task, 0, 5000);
    }

    public void releaseLoop() {
        if (mLoopTimer != null) {
            // Cancel stops further ticks, and nulling the field makes a second call do nothing, as
            // when onDestroy follows a finished poll.
            mLoopTimer.cancel();
            mLoopTimer = null;
        }
    }

    private void pollPayStatus() {
        // Runs on the timer thread, so listener calls from these early exits arrive off the main
        // thread.
        if (mOrderInfo == null || mOrderInfo.payParamte == null) {
            Logger.e("checkPaySuccess error data");
            releaseLoop();
            mLoopListener.onResult(false, "支付数据为空");
            return;
        }

        // Unpaid replies and network errors share this count, which is checked before each new
        // request.
        if (mCheckFailCount > 12) {
            releaseLoop();
            mLoopListener.onResult(false, "支付可能发生错误");
            return;
        }
        CheckPayStatusRequest request = new CheckPayStatusRequest(ImmutableMap.of("orderId", mOrderId, "transId", mOrderInfo.payParamte.transId));
        addRequest(new GsonRequest<>(request, (HHPayCheckSuccessModel model) -> onLoopCheckSuccess(model), error->onDataError(error)));
    }

    private void onLoopCheckSuccess(HHPayCheckSuccessModel model) {
        // On a paid reply, the timer stops before the listener is told, so no further polls start.
        if (model.success()) {
            releaseLoop();
            mLoopListener.onResult(true, null);
        } else {
            mCheckFailCount++;
        }
    }

    private void onDataError(VolleyError error) {
        // A failed request counts the same as an unpaid reply.
        mCheckFailCount++;
    }
}
