/*
 * Holds the observable state that a data-bound payment screen reads: the prices, the phone, the
 * coupon text and the signature flags. setmPayInfo must run first, because the coupon, signature
 * and upload methods all read payInfo. hasSignature and signUploaded record whether a signature
 * exists and has reached the server. signSkipUpload makes needUploadSign report that no upload is
 * needed, and reSign clears all three for a fresh drawing. uploadSign saves a bitmap and queues
 * its file with the MediaUploader, and setUploadListener adds that uploader's listeners.
 */
package pacs.app.galmenix.com.pay;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.pay.model.HHOrderPayInfoModel;
import pacs.app.galmenix.com.user.UserNavigator;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;
import pacs.app.galmenix.com.utils.FileUtils;
import pacs.app.galmenix.com.utils.ImageOptions;

public class PaymentViewModel {

    public MediaUploader uploader;
    public ObservableBoolean hasSignature = new ObservableBoolean();
    public ObservableBoolean signUploaded = new ObservableBoolean();
    private Context context;
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> payAmountText = new ObservableField<>();
    public ObservableField<String> phoneText = new ObservableField<>();
    public ObservableField<String> couponText = new ObservableField<>();
    public ObservableBoolean couponSelectable = new ObservableBoolean();
    private HHOrderPayInfoModel payInfo;
    public String couponCode;
    public boolean signSkipUpload = false;
    public boolean signUpdated = false;
    public View.OnClickListener onSubmitClickListener;
    public View.OnClickListener onSignClickListener;
    public View.OnClickListener onCouponClickListener;
    public View.OnClickListener protocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserNavigator.protocol(context, HHProtocolDataController.ProtocolType.pay);
        }
    };

    public PaymentViewModel(Context context) {
        this.context = context;
        uploader = new MediaUploader();
        couponText.set(this.context.getString(R.string.hh_un_select_coupon));
        couponSelectable.set(true);
    }

    /**
     * When the order hides its price, both price texts show priceAlias instead of a formatted
     * amount. Returns true, with both signature flags set, only when the order already carries a
     * signature.
     */
    public boolean setmPayInfo(HHOrderPayInfoModel payInfo) {
        this.payInfo = payInfo;
        priceText.set(payInfo.order.hidePrice ? payInfo.order.priceAlias : context.getString(R.string.hh_pay_show_price, payInfo.order.price));
        float priceMoney = payInfo.order.needPayMoney;
        payAmountText.set(payInfo.order.hidePrice ? payInfo.order.priceAlias : context.getString(R.string.hh_pay_show_price, priceMoney));
        phoneText.set(payInfo.order.patient.patientphone);
        if (!TextUtils.isEmpty(payInfo.order.signiture)) {
            hasSignature.set(true);
            signUploaded.set(true);
            return true;
        }
        return false;
    }

    public String getSignUrl() {
        return payInfo.order.signiture;
    }

    /**
     * Returns false before setmPayInfo has run, and also when the coupon list is empty.
     */
    public boolean haveCouponList() {
        return payInfo != null && !payInfo.couponCodeList.isEmpty();
    }

    public ArrayList<HHCouponModel> getCouponlist() {
        return payInfo.couponCodeList;
    }

    /**
     * The phone is checked before the signature, so only the first missing item gets a toast.
     */
    public boolean canPay() {
        if (!isPhoneValid()) {
            showToast(R.string.hh_empty_patient_phone);
            return false;
        }
        if (!hasSignature.get()) {
            showToast(R.string.hh_empty_patient_sign);
            return false;
        }
        return true;
    }

    private void showToast(int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean isPhoneValid() {
        // Exactly eleven characters of any kind pass; ten or twelve fail.
        return !TextUtils.isEmpty(phoneText.get()) && phoneText.get().length() == 11;
    }

    public void reSign() {
        hasSignature.set(false);
        signUploaded.set(false);
        signSkipUpload = false;
    }

    public void setUploadListener(UploadListener listener) {
        uploader.addListener(listener);
    }

    public void uploadSign(final Bitmap bitmap) {
        if (payInfo.order == null) {
            return;
        }
        String path = FileUtils.getSignFilePath(context, payInfo.order.orderid);
        // The bitmap is recycled and its path queued only when saving succeeds; on failure nothing
        // is queued and the bitmap is not recycled.
        if (ImageOptions.bitmaoSaveFile(bitmap, path)) {
            bitmap.recycle();
            uploader.addFilePath(path);
        }
    }

    public boolean needUploadSign() {
        // signSkipUpload takes priority over signUploaded, so after updateSign no upload is
        // requested even if nothing was sent.
        if (signSkipUpload)
            return false;
        return !signUploaded.get();
    }

    /**
     * Marks the signature as handled without an upload and records that it changed.
     */
    public void updateSign() {
        this.signSkipUpload = true;
        this.signUpdated = true;
    }

    public void setCoupon(HHCouponModel model) {
        this.couponCode = String.valueOf(model.codeid);
        this.couponText.set(context.getString(R.string.hh_pay_coupon_info, model.fee));
        // The fee is taken off the full needPayMoney, not off any earlier coupon, and the result
        // is held at zero: 30 minus a fee of 50 shows 0.
        float money = payInfo.order.needPayMoney - model.fee;
        if (money < 0) {
            money = 0;
        }
        payAmountText.set(context.getString(R.string.hh_pay_show_price, money));
    }
}
