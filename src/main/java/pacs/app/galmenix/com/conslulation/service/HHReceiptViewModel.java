/*
 * Holds the invoice form state and sends it to the server. Four observable fields carry the
 * entered values, and canSubmit requires only an address. submit turns the fields into a parameter
 * map, filling an empty title, username or phone from a string resource or from the patient data
 * given at construction. The inner data controller wraps that map in a SubmitInvoiceRequest and
 * passes it, with the caller's listener, to the inherited emptyModelRequest.
 */
package pacs.app.galmenix.com.conslulation.service;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.R;

public class HHReceiptViewModel extends BaseObservable {
    public ObservableField<String> phone = new ObservableField<String>();
    public ObservableField<String> title = new ObservableField<String>();
    public ObservableField<String> address = new ObservableField<String>();
    public ObservableField<String> username = new ObservableField<String>();

    public String phoneNumber;
    public String patientName;
    public String orderId;
    private Context context;

    public View.OnClickListener clickListener;

    public HHReceiptDataController dataController;

    public HHReceiptViewModel(Context context, String patientName, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.patientName = patientName;
        dataController = new HHReceiptDataController(this.context);
    }

    /**
     * Only the address is required; an empty or null address shows a toast and returns false.
     * submit does not call this itself, so callers check first.
     */
    public boolean canSubmit() {
        if (TextUtils.isEmpty(address.get())) {
            showToast(R.string.hh_fapiao_address_tips);
            return false;
        }

        return true;
    }

    private void showToast(int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void submit(ResultListener listener) {
        dataController.submit(buildParams(), listener);
    }

    /**
     * ImmutableMap.of rejects null values, so orderId and the patient name and phone used as
     * fallbacks must be non-null. The address is non-empty only when canSubmit ran first. Keys are
     * sent exactly as written, including phonenum.
     */
    private ImmutableMap<String, Object> buildParams() {
        return ImmutableMap.of(
                "title", getTitle(),
                "username", getUsername(),
                "orderId", orderId,
                "phonenum", getPhone(),
                "address", address.get());
    }

    /**
     * An empty or null title falls back to the hint string resource, so the request carries a
     * title even when the field was left blank.
     */
    private String getTitle() {
        if (TextUtils.isEmpty(title.get())) {
            return context.getString(R.string.hh_fapiao_title_hint);
        }
        return title.get();
    }

    /**
     * For example, username "" with patientName set sends patientName instead; getPhone applies
     * the same rule with phoneNumber.
     */
    private String getUsername() {
        if (TextUtils.isEmpty(username.get())) {
            return patientName;
        }
        return username.get();
    }

    private String getPhone() {
        if (TextUtils.isEmpty(phone.get())) {
            return phoneNumber;
        }
        return phone.get();
    }

    public class HHReceiptDataController extends HHDataController {
        public HHReceiptDataController(Context context) {
            super(context);
        }

        public void submit(ImmutableMap<String, Object> params, ResultListener listener){
            emptyModelRequest(new SubmitInvoiceRequest(params), listener);
        }
    }

    public class SubmitInvoiceRequest extends BaseRequest {
        public SubmitInvoiceRequest(ImmutableMap<String, Object> params) {
            super(null, params);
        }

        /**
         * The response is parsed as HHModel<HHEmptyModel>; the anonymous TypeToken subclass keeps
         * the generic argument that erasure would otherwise drop.
         */
        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<HHEmptyModel>>() {
            }.getType();
        }

        @Override
        public String serverApiPath() {
            return "/system/addInvoice";
        }
    }
}
