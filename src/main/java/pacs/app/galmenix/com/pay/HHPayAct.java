/*
 * Runs order payment. It loads the order's pay info, lets the user draw a signature and pick a
 * coupon, then checks the order with the server. Submit uploads the signature bitmap when needed,
 * saves its file key on the order and runs the pay check again. When money is owed, the pay ways
 * open in a bottom sheet, the chosen way yields a web page opened in HHWebPayAct, and a successful
 * return starts polling the payment status. Each server step shows the progress indicator and its
 * callback clears it, while HHPayDataController holds the order state across the steps.
 */
package pacs.app.galmenix.com.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.views.DrawView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityHhpayBinding;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.widget.CouponSelectListener;
import pacs.app.galmenix.com.coupon.widget.HHUseCouponView;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.pay.widget.HHPayWaysView;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHPayAct extends HHBindActivity {
    private ActivityHhpayBinding signView;
    private HHPayDataController dataController;
    private PaymentViewModel viewModel;
    private HHUseCouponView couponView;
    private HHPayWaysView waysVie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createProgressHud supplies the layout id, so the binding holds every view used below.
        signView = DataBindingUtil.setContentView(this, createProgressHud());
        initViews();
        loadDataAndInit();
    }

    protected void initViews() {
        setupToolbar(signView.toolbar);
        initBaseViews();

        // The listener reads viewModel only when the user starts a stroke, by which time
        // initViewModel below has run. The first stroke marks the pad as signed.
        signView.signatureView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {
            @Override
            public void onStartDrawing() {
                viewModel.hasSignature.set(true);
            }
            @Override
            public void onEndDrawing() {

            }
            @Override
            public void onClearDrawing() {

            }

            @Override
            public void onRequestText() {

            }
        });
        initViewModel();
        // Hands the view model to the layout binding after its three click listeners are in place.
        signView.setViewModel(viewModel);
    }

    /**
     * The page scrolls; strokes on the signature pad stay with the pad instead of scrolling it.
     */
    private void initBaseViews() {
        signView.signatureView.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the pad, so the pad still draws the stroke.
            return false;
        });
    }

    private void initViewModel(){
        viewModel =  new PaymentViewModel(this);
        viewModel.onSignClickListener = view->onRedrawClick(view);
        viewModel.onCouponClickListener = view->onCouponClick(view);
        viewModel.onSubmitClickListener = view->onSubmitClick(view);
    }

    private void onRedrawClick(View view) {
        redrawSign();
    }

    private void onCouponClick(View view){
        showCouponSheet();
    }

    private void onSubmitClick(View view) {
        submitPay();
    }

    private void submitPay() {
        // When canPay is false, nothing happens and no progress is shown.
        if(!viewModel.canPay())return;
        showProgress((String) null);
        // A new signature goes up as a bitmap, and the upload listener set in loadSignAndListener
        // continues the flow. Otherwise the stored signature is marked as updated and the pay
        // check runs at once.
        if(viewModel.needUploadSign()) {
            viewModel.uploadSign((Bitmap) signView.signatureView.createCapture(DrawingCapture.BITMAP));
        }else{
            viewModel.updateSign();
            payCheck();
        }
    }

    private void redrawSign(){
        // Clears the strokes, resets the signature state and re-enables the pad, which
        // loadSignAndListener disables when an earlier signature exists.
        signView.signatureView.restartDrawing();
        viewModel.reSign();
        signView.signatureView.setEnabled(true);
    }

    private void loadDataAndInit(){
        // The order id comes from the launching intent, and the data controller keeps it for every
        // later request.
        dataController = new HHPayDataController(this, getIntent().getStringExtra("orderId"));
        requestPayInfo();
    }

    private void loadSignAndListener(){
        // When the pay info already carries a signature, the pad is locked and the saved image is
        // shown instead.
        if(viewModel.setmPayInfo(dataController.mData)){
            signView.signatureView.setEnabled(false);
            ImageLoader.getInstance().displayImage(viewModel.getSignUrl(), signView.checkImage, ImageOptions.getImageloadOptions());
        }
        viewModel.setUploadListener(new UploadListener() {
            @Override
            public void onFail(String reason, String fileLocalPath) {
                dismissProgress();
                showToast(reason);
            }
            @Override
            public void onSuccess(HHUploadResponse response) {
                // Saves the uploaded file key on the order. The progress stays up until that call
                // and the following pay check finish.
                updateSignUrl(response.file_key);
            }
            @Override
            public void onProgress(int percent, String fileLocalPath) {
            }
        });
    }

    private void showCouponSheet() {
        // Without usable coupons, the sheet is not opened at all.
        if (!viewModel.haveCouponList()) {
            showToast("无更多可用");
            return;
        }

        // The coupon view is built once and reused, keeping the list it received at that time.
        if (couponView == null) {
            initCouponView();
        }
        signView.bottomSheet.showWithSheetView(couponView);
    }

    private void initCouponView(){
        // Inflated against the sheet to get layout params but not attached; the sheet adds the
        // view when it is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.hh_pay_coupon_layout, signView.bottomSheet, false);
        couponView = (HHUseCouponView) view.findViewById(R.id.coupon_view);
        couponView.setData(viewModel.getCouponlist());
        couponView.selectListener = new CouponSelectListener() {
            @Override
            public void select(HHCouponModel model) {
                viewModel.setCoupon(model);
                signView.bottomSheet.dismissSheet();
            }
            @Override
            public void cancel() {
                signView.bottomSheet.dismissSheet();
            }
        };
    }

    private void showPayWays() {
        // Pay ways are fetched once and cached. When they are missing, requestPayWays loads them,
        // and its callback comes back here to show the sheet.
        if (dataController.loadPayWays()) {
            dismissProgress();
            if (waysVie == null) {
                initPayWaysView();
            }
            signView.bottomSheet.showWithSheetView(waysVie);
        } else {
            requestPayWays();
        }
    }

    private void initPayWaysView() {

        View view = LayoutInflater.from(this).inflate(R.layout.hh_pay_create_ways_view, signView.bottomSheet, false);
        waysVie = (HHPayWaysView) view.findViewById(R.id.pay_ways);
        // Icons are in paylist order, so a clicked position indexes the same pay type in the data
        // controller.
        ArrayList<String> ways = dataController.getPayWayIcons();
        waysVie.setData(ways);
        waysVie.itemClickListener = position -> onPayWaySelected(position);
    }

    private void onPayWaySelected(int position){
        signView.bottomSheet.dismissSheet();
        payByType(position);
    }

    private void openWebPay(){
        Intent intent = new Intent(this, HHWebPayAct.class);
        intent.putExtra("web_url", dataController.getPayUrl());
        // Request code 101 ties the web page's result to onActivityResult.
        startActivityForResult(intent, 101);
    }

    private void onPayCheckSuccess() {
        // When nothing is owed, the screen finishes as paid. When money is owed and signUpdated is
        // false, only the progress is cleared, so the pay ways wait for a check made after the
        // signature is updated.
        if (dataController.isNeedPay()) {
            //需要支付
            if (viewModel.signUpdated) {
                showPayWays();
            } else {
                dismissProgress();
            }
        } else {
            dismissProgress();
            finishWithSuccess();
        }
    }

    private void finishWithSuccess(){
        // RESULT_OK tells the launching screen that payment went through.
        setResult(RESULT_OK);
        showToast(getString(R.string.hh_pay_success_tips));
        finish();
    }

    private void showError(String error) {
        dismissProgress();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a back press, drops the cached pay ways and their
        // view, so the next attempt fetches the ways again.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // A successful web page still needs the server to confirm the payment, so the
                // status poll starts.
                loopCheckPay();
            } else {
                waysVie = null;
                dataController.cancelPay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // the status poll's timer ends with the screen
        dataController.releaseLoop();
        super.onDestroy();
    }

    protected int createProgressHud(){
        return R.layout.activity_hhpay;
    }

    /**
     * 请求支付信息
     */
    private void requestPayInfo() {
        showProgress((String) null);
        // On success, the signature state and upload listener are set up before the first pay
        // check.
        dataController.requestOrderPayInfo((boolean result, String err)->onPayCheckPassed(result,err));
    }

    private void onPayCheckPassed(boolean result, String err) {
        if (result) {
            loadSignAndListener();
            payCheck();
        } else {
            showError(err);
        }
    }

    private void payCheck(){
        // Sends the current coupon code and phone text; the data controller turns empty values
        // into empty strings.
        dataController.payCheck(viewModel.couponCode, viewModel.phoneText.get(), (boolean isavailable, String error)->onPayCheckResult(isavailable, error));
    }

    private void onPayCheckResult(boolean isavailable, String error) {
        if (isavailable) {
            onPayCheckSuccess();
        } else {
            showError(error);
        }
    }

    /**
     * 获取支付方式
     */
    private void requestPayWays() {
        showProgress((String) null);
        // The progress shown here is cleared in onPayWaysResult before showPayWays runs again.
        dataController.requestPayWays((result, err)->onPayWaysResult(result,err));
    }

    private void onPayWaysResult(boolean result, String err){
        dismissProgress();
        if (result) {
            showPayWays();
        } else {
            showToast(err);
        }
    }

    private void payByType(final int position) {
        showProgress((String) null);
        // The position is the clicked row of the pay ways sheet.
        dataController.requestPayType(position, (result, err)-> onPayTypeResult(result,err));
    }

    private void onPayTypeResult(boolean result, String err){
        dismissProgress();
        if (result) {
            openWebPay();
        } else {
            showToast(err);
        }
    }

    /**
     * 更新签名图片
     */
    private void updateSignUrl(String fileKey) {
        // fileKey is the uploaded signature's key, which is stored on the order as its sign URL.
        dataController.updateSignUrl((result,err)->onSignUrlUpdated(result,err), fileKey);
    }

    private void onSignUrlUpdated(boolean result, String err){
        if (result) {
            viewModel.updateSign();
            payCheck();
        } else {
            showError(err);
        }
    }

    private void loopCheckPay() {
        showProgress((String) null);
        // Every poll outcome ends in onLoopResult, and the progress stays up until then.
        dataController.loopCheckPaySuccess((result, err)->onLoopResult(result,err));
    }

    private void onLoopResult(boolean result, String err) {
        onSignUploaded(result,err);
    }

    private void onSignUploaded(boolean result, String error) {
        // Posting through a view moves the result onto the main thread, because the poll can
        // report from its timer thread.
        signView.payButton.post(()->onPaySuccessCheck(result,error));
    }

    private void onPaySuccessCheck(boolean result, String error){
        // A failure only shows a message, and the screen stays open.
        dismissProgress();
        if(result){
            finishWithSuccess();
        }else{
            showToast(error);
        }
    }
}
