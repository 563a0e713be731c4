/*
 * Holds the form state for confirming a visit: the price, date, description and way fields are
 * bound to the layout, and a date picker fills the date. HHConfirmAct calls canSubmit first and
 * then getRequestParam to build the request. After the server accepts it, getIntentData copies the
 * fields into the activity result. The submit listener is left null here and is set by the
 * activity.
 */
package pacs.app.galmenix.com.conslulation.visit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.google.common.collect.ImmutableMap;

import java.util.Calendar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import app.galmenix.com.hhsdk.d.TimeFormatter;

public class ConfirmViewModel extends BaseViewModel {

    public final ObservableField<String> price = new ObservableField<>();

    /**
     * Starts as a hint string, not a date, so dateSelected is what shows that a real date was
     * picked.
     */
    public final ObservableField<String> date = new ObservableField<>();

    public final ObservableField<String> description = new ObservableField<>();

    public final ObservableField<String> way = new ObservableField<>();

    /**
     * Set only by onDateSet and checked by canSubmit, so the hint text is never parsed as a time.
     */
    public final ObservableBoolean dateSelected = new ObservableBoolean();

    public ConfirmViewModel(Context context){
        super(context);
        helpClickListener = view -> openHelpPage(view);
        dateClickListener = view -> onDateClick(view);
        date.set(this.context.getString(R.string.hh_visit_time_hint));
    }
    public View.OnClickListener helpClickListener;

    private void openHelpPage(View view){
        BrowserLauncher.web(context, "http://www.clinic.example/content/broadcast/819.html");
    }

    public View.OnClickListener submitClickListener;

    public View.OnClickListener dateClickListener;
    private void onDateClick(View view){
        createProgressHud();
    }

    private void createProgressHud() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current day; the listener is passed before the start values, and
        // the dialog is shown at once.
        new DatePickerDialog(context, 0, (view, year, month, dayOfMonth) ->
                onDateSet(view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from zero, so month is shifted by one, and no parts are
        // zero-padded: month 0 with day 7 ends the string in "-1-7".
        date.set(year + "-" + (month + 1) + "-" + dayOfMonth);
        dateSelected.set(true);
    }

    /**
     * Checks the way first, so with both the way and the date missing only the way message is
     * shown.
     */
    public boolean canSubmit(){
        if(TextUtils.isEmpty(way.get())){
            showToastResId(R.string.hh_visit_way_empty);
            return false;
        }
        if(!dateSelected.get()){
            showToastResId(R.string.hh_visit_date_empty);
            return false;
        }
        return true;
    }

    /**
     * Returned unbuilt so HHConfirmDataController can add orderId; for build() to work, the
     * builder must not already hold that key, since ImmutableMap.Builder rejects duplicate keys.
     */
    public ImmutableMap.Builder<String, Object> getRequestParam(){
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put("priceType", getWay())
         .put("feidaoTime", TimeFormatter.timeStr2Long(date.get()) / 1000L);
        // feidaoDescn is always present; empty or null text is sent as "", since ImmutableMap does
        // not accept null values.
        if(!TextUtils.isEmpty(description.get())){
            builder.put("feidaoDescn", description.get());
        } else {
            builder.put("feidaoDescn", "");
        }

        return builder;
    }

    private String getWay(){
        // Gives "" instead of null for the same reason as the description branch.
        return !TextUtils.isEmpty(way.get()) ? way.get(): "";
    }

    /**
     * Any of these extras may be null if the field was never set, except date, which always has at
     * least the hint.
     */
    public Intent getIntentData() {
        Intent intent = new Intent();
        intent.putExtra("price", price.get());
        intent.putExtra("date", date.get());
        intent.putExtra("des", description.get());
        intent.putExtra("way", way.get());
        return intent;
    }
}
