// Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 2.x API): a dialog of number
// wheels (month, day, hour, minute by Type) that hands the picked date to the listener on "确定".
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener timeSelectListener;

    /**
     * Only two types here; the library's Type also has ALL, YEAR_MONTH_DAY and YEAR_MONTH.
     */
    public enum Type {
        HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    /** The date the wheels start at; the current time if never set. */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        List<NumberPicker> pickers = new ArrayList<>();
        NumberPicker month = null;
        NumberPicker day = null;
        if (type == Type.MONTH_DAY_HOUR_MIN) {
            month = wheel(wheels, pickers, 1, 12, calendar.get(Calendar.MONTH) + 1);
            day = wheel(wheels, pickers, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        final NumberPicker monthWheel = month;
        final NumberPicker dayWheel = day;
        if (monthWheel != null) {
            // The day wheel follows the length of the chosen month.
            monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                Calendar c = (Calendar) calendar.clone();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH, newVal - 1);
                dayWheel.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                dayWheel.setWrapSelectorWheel(cyclic);
            });
        }
        final NumberPicker hour = wheel(wheels, pickers, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(wheels, pickers, 0, 59, calendar.get(Calendar.MINUTE));
        // The wheels show in a platform AlertDialog here, where the library shows its own wheel
        // view laid over the activity's content.
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    for (NumberPicker p : pickers) {
                        p.clearFocus();
                    }
                    Calendar picked = (Calendar) calendar.clone();
                    if (monthWheel != null) {
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        picked.set(Calendar.MONTH, monthWheel.getValue() - 1);
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    picked.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    picked.set(Calendar.MINUTE, minute.getValue());
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelect(picked.getTime());
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout parent, List<NumberPicker> pickers, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        picker.setFormatter(v -> String.format("%02d", v));
        parent.addView(picker);
        pickers.add(picker);
        return picker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
