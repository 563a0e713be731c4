/*
 * Holds the state and click handlers for the insurance form bound by HHInsuranceAct. Fields are
 * pre-filled from the order model in the Intent. The user chooses agree or refuse and picks a
 * date. submit then either saves the insured details through InsuranceDC or goes straight to
 * callback.next(). A successful save also ends in callback.next(), which leads the activity to
 * payment.
 */
package pacs.app.galmenix.com.insurance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.d.TimeFormatter;

import com.google.common.collect.ImmutableMap;

import java.util.Calendar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.pay.request.OrderPayCheckRequest;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.user.UserNavigator;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;

public class InsuranceVM extends BaseViewModel {

    public final ObservableBoolean insuranceEnabled = new ObservableBoolean(true);
    /**
     * The two click handlers set agreed and refused as an exclusive pair. Both start false,
     * meaning no answer has been given yet.
     */
    public final ObservableBoolean agreed = new ObservableBoolean(false);
    public final ObservableBoolean refused = new ObservableBoolean(false);
    public final ObservableField<String> insuredName = new ObservableField<>();
    public final View.OnClickListener agreeClickListener = v -> createProgressHud();
    public final View.OnClickListener refuseClickListener = v -> setRefused();
    public final View.OnClickListener protocolClickListener = v -> UserNavigator.protocol(context, HHProtocolDataController.ProtocolType.insurance);
    public final View.OnClickListener protocolPmClickListener = v-> UserNavigator.protocol(context, HHProtocolDataController.ProtocolType.insurancePm);
    
    public final View.OnClickListener dateClickListener = v -> showDatePicker();
    public final ObservableField<String> insuredDate = new ObservableField<>();
    public final ObservableField<String> cardId = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final View.OnClickListener submitClickListener = v -> submit();
    public String orderId;

    InsuranceVM(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            // The order arrives as a Serializable extra under "hh_order_model". Card id and phone
            // are copied only when a patient object is present.
            HHConsulationModel m = (HHConsulationModel) intent.getSerializableExtra("hh_order_model");
            orderId = m.orderid;
            insuredName.set(m.feidaoName);
            insuredDate.set(m.feidaoTime);
            if (m.patient != null) {
                cardId.set(m.patient.patientCardId);
                phone.set(m.patient.patientphone);
            }
        }
    }

    private void createProgressHud() {
        agreed.set(true);
        refused.set(false);
    }

    private void setRefused() {
        agreed.set(false);
        refused.set(true);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context,
                0, this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        // A minimum of the current time prevents picking a day before today.
        datePicker.setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added. Month 0 and day 5 give the year
        // followed by "-1-5", with no zero padding.
        insuredDate.set(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    private void submit() {
        // Saving runs only when isAgreementChecked returns true and every field is filled.
        // Otherwise, if agree is set, the flow goes directly to callback.next() without saving.
        if (isAgreementChecked() && isFormValid()) saveInsurance();
        else if(agreed.get()) callback.next();
    }

    private void saveInsurance() {
        showProgress();
        InsuranceDC dc = new InsuranceDC(context);
        // The phone goes in its own map as the first argument of OrderPayCheckRequest, separate
        // from the other fields.
        dc.save(ImmutableMap.of("patientPhone", phone.get()), buildSaveParams(), this::onSaveResult);
    }

    /**
     * The progress indicator is hidden in both cases. On failure the server message is shown and
     * the form stays open.
     */
    private void onSaveResult(boolean b, String s) {
        hideProgress();
        if (b) {
            callback.next();
        } else {
            showToast(s);
        }
    }

    private boolean isAgreementChecked() {
        // A toast asks for a choice when neither option is set. The return value is the refused
        // flag alone.
        boolean answered = agreed.get() || refused.get();
        if (!answered) {
            showToast(context.getString(R.string.hh_insurance_notify_check));
        }
        return refused.get();
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so at most one message
     * shows per submit.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(insuredName.get())) {
            showToastResId(R.string.hh_insurance_empty_name);
            return false;
        }
        if (TextUtils.isEmpty(cardId.get())) {
            showToastResId(R.string.hh_insurance_empty_cardid);
            return false;
        }
        if (TextUtils.isEmpty(insuredDate.get())) {
            showToastResId(R.string.hh_insurance_empty_date);
            return false;
        }
        if (TextUtils.isEmpty(phone.get())) {
            showToastResId(R.string.hh_insurance_empty_phone);
            return false;
        }
        return true;
    }

    private ImmutableMap<String, Object> buildSaveParams() {
        // The date string is parsed by TimeFormatter and divided by 1000 with integer division, so
        // a parsed value of 1500 is sent as "1".
        long time = TimeFormatter.timeStr2Long(insuredDate.get()) / 1000;
        // ImmutableMap.of throws on null values. isFormValid has already required name, date and
        // card id to be non-empty before this runs.
        return ImmutableMap.of("orderId", orderId,
                "feidaoName", insuredName.get(),
                "feidaoTime", String.valueOf(time),
                "patientCardId", cardId.get()
        );
    }

    /**
     * Sends the save request, with its result delivered through the listener passed to save.
     */
    private class InsuranceDC extends HHDataController<HHEmptyModel> {

        InsuranceDC(Context context) {
            super(context);
        }

        void save(ImmutableMap<String, Object> cardParam, ImmutableMap<String, Object> params, ResultListener listener) {
            super.request(new OrderPayCheckRequest(cardParam, params), listener);
        }
    }
}
