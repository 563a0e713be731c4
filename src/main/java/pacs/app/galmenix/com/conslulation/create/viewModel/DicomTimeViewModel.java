/*
 * Holds one DICOM exam time entry for the consultation form: a date string, an optional exam
 * number, and flags the view binds to. The date field starts as a fixed placeholder prompt when no
 * time is given, and haveTime treats any other value as a chosen time. dataComplatge checks both
 * parts and flips showError on failure so a bound view can react. delAlert asks for confirmation
 * and sets deleteConfirmed when the user agrees. getSelectCalendar turns the stored yyyy-MM-dd
 * text back into a Calendar for a picker.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pacs.app.galmenix.com.R;

public class DicomTimeViewModel extends BaseObservable {
    public ObservableField<String> date = new ObservableField<>();
    public ObservableField<String> number = new ObservableField<>();
    public ObservableBoolean showError = new ObservableBoolean();
    public ObservableBoolean deleteConfirmed = new ObservableBoolean();
    public String numberLabel;

    /**
     * An empty or null longTime leaves the placeholder in date, so haveTime stays false until a
     * real time is set.
     */
    public DicomTimeViewModel(String labelNumber,String longTime){
        if(TextUtils.isEmpty(longTime)){
            date.set("点击选择时间");
        } else {
            date.set(longTime);
        }
        numberLabel = labelNumber;
    }

    /**
     * The exam number is required only when a non-empty label was passed to the constructor.
     */
    public boolean needDicomNumber(){
        return !TextUtils.isEmpty(numberLabel);
    }

    public boolean dataComplatge(){
        boolean isValid = isValid();
        if(!isValid){
            // Toggles rather than sets true, so each failed check fires a property change even
            // when showError was already true.
            showError.set(!showError.get());
        }

        return isValid;
    }

    private boolean isValid(){
        boolean isValid = haveTime();
        if(needDicomNumber()){
            // With a label present, an empty or null number fails the check even when a time is
            // set.
            isValid = isValid && !TextUtils.isEmpty(number.get());
        }
        return isValid;
    }

    public boolean haveTime(){
        return !TextUtils.equals("点击选择时间", date.get());
    }

    public boolean haveNumber(){
        return !TextUtils.isEmpty(number.get()) && needDicomNumber();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which){
        deleteConfirmed.set(true);
    }

    public void delAlert(Context context){
        new AlertDialog.Builder(context)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(R.string.hh_alert_del_dicom_time)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_ok, this::onDeleteConfirmed)
                .show();
    }

    public boolean haveSelectDate(){
        // Only text containing a hyphen counts as a picked date; the placeholder prompt has none.
        return !TextUtils.isEmpty(date.get()) && date.get().contains("-");
    }

    public Date splitDate(){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // A parse failure is logged and null is returned, so callers must handle null.
            d = format.parse(date.get());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public Calendar getSelectCalendar(){
        // Defaults to the current time, and stays there when no date was picked or the stored text
        // fails to parse.
        Calendar c = Calendar.getInstance();
        if(haveSelectDate()){
            Date d = splitDate();
            if(d != null) {
                c.setTime(d);
            }
        }
        return c;
    }
}
