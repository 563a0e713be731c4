/*
 * Lets the user pick one day plus a begin time and an end time, and stores the range as JSON with
 * begin and end strings. The date and time pickers each write a display text and a stored value.
 * convert joins the day with each time value and returns null until all three are set. Restoring
 * from JSON parses both ends with TimeFormatter and takes the day from the begin time; empty or
 * unparsable input shows the prompt texts instead.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import app.galmenix.com.hhsdk.d.TimeFormatter;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class HHTimeRangeVM extends BaseObservable {

    // base
    public final ObservableField<String> dateText = new ObservableField<>();
    public final ObservableField<String> beginText = new ObservableField<>();
    public final ObservableField<String> endText = new ObservableField<>();

    // events
    public View.OnClickListener dateClickListener = view -> onDateClick(view);
    public View.OnClickListener beginClickListener = view -> onBeginTimeClick(view);
    public View.OnClickListener endClickListener = view -> onEndTimeClick(view);

    // data
    private String day;
    /**
     * The stored time values that convert prefixes with the day; the display texts are kept
     * separately.
     */
    private String beginValue;
    private String endValue;

    /**
     * Used to show both the date picker and the time picker dialogs.
     */
    private Context context;

    public HHTimeRangeVM(Context context, String textValue) {
        this.context = context;
        // Empty text shows the prompts and leaves day and both values null, so convert returns
        // null.
        if (TextUtils.isEmpty(textValue)) {
            resetTexts();
        } else {
            restoreFrom(textValue);
        }
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onBeginTimeClick(View view) {
        showBeginTimePicker();
    }

    private void onEndTimeClick(View view) {
        showEndTimePicker();
    }

    // parse json string
    private void restoreFrom(String textValue) {
        TimeRange range = new Gson().fromJson(textValue, TimeRange.class);
        if (range != null) {
            Date start = TimeFormatter.str2Date(range.begin);
            Date end = TimeFormatter.str2Date(range.end);

            // If either end fails to parse, only the prompts are reset; the day and both values
            // keep what they held, which is null after construction.
            if (start == null || end == null)
                resetTexts();
            else {
                // date
                day = TimeFormatter.formatDay(start);
                // Only the begin time's day is kept. On convert, the end time is joined to that
                // same day.
                dateText.set(TimeFormatter.formatDay(start, "MM月dd日"));
                // begin time
                beginText.set(TimeFormatter.parseTime(start));
                beginValue = TimeFormatter.parseNormal(start);
                // end time
                endText.set(TimeFormatter.parseTime(end));
                endValue = TimeFormatter.parseNormal(end);
            }
        } else {
            resetTexts();
        }
    }

    private void resetTexts() {
        dateText.set("选择日期");
        beginText.set("选择开始时间");
        endText.set("选择结束时间");
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                0,
                (view, i, i1, i2) -> onDatePicked(view, i, i1,i2),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        // Using the current time as the minimum date stops a past day from being picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void onDatePicked(DatePicker view, int i, int i1, int i2) {
        // The picker's month is zero based, hence the +1: index 2 and day 7 show 3月-7日. This
        // format differs from the MM月dd日 used when restoring.
        dateText.set((i1 + 1) + "月-" + i2 + "日");
        setDay(i, i1,i2);
    }

    private void setDay(int year, int month, int day) {
        this.day = year + "-" + padTwo(month + 1) + "-" + padTwo(day);
    }

    private String padTwo(int number) {
        String numStr = String.valueOf(number);
        // '0' plus a String concatenates, so 7 becomes 07 while 12 is left as it is.
        return number < 10 ? '0' + numStr : numStr;
    }

    private void showBeginTimePicker() {
        showTimePicker(date -> applyBeginTime(date));
    }

    private void applyBeginTime(Date date) {
        beginText.set(TimeFormatter.parseTime(date));
        beginValue = TimeFormatter.parseNormal(date);
    }


    private void showEndTimePicker() {
        showTimePicker(date -> applyEndTime(date));
    }

    private void applyEndTime(Date date) {
        endText.set(TimeFormatter.parseTime(date));
        endValue = TimeFormatter.parseNormal(date);
    }

    private void showTimePicker(TimePickerView.OnTimeSelectListener timeCallback) {
        // Only hours and minutes are picked here; the day in the stored range comes from the day
        // field, not from this Date.
        TimePickerView timePickerView = new TimePickerView(context, TimePickerView.Type.HOURS_MINS);
        timePickerView.setOnTimeSelectListener(timeCallback);
        timePickerView.show();
    }

    // serializes the range to json, or null while it is incomplete.
    public String convert() {
        if (isFilled()) {
            TimeRange range = new TimeRange();
            // Each end is the day, a space, then its stored time value.
            range.begin = this.day + " " + this.beginValue;
            range.end = this.day + " " + this.endValue;
            return new Gson().toJson(range);
        }
        return null;
    }

    private boolean isFilled() {
        return !TextUtils.isEmpty(day) &&
                !TextUtils.isEmpty(beginValue) &&
                !TextUtils.isEmpty(endValue);
    }

    @Override
    public String toString() {
        // Without a day the summary is empty even if times were picked. Otherwise it reads
        // date/begin~end from the display texts.
        if (TextUtils.isEmpty(day))
            return "";
        return dateText.get() + "/" + beginText.get() + "~" + endText.get();
    }

    /**
     * begin and end are the JSON keys that convert writes and restoreFrom reads.
     */
    private class TimeRange implements Serializable {
        String begin;
        String end;
    }
}
