/*
 * One time row of the upload form: a date label, an optional number field and a time_layout area
 * that the ButterKnife binding wires for taps and long presses. A tap opens a date picker that
 * starts at the view model's selected date and stops at today. A long press asks the view model to
 * show its delete alert. bindViewModel sets whether the number field is shown and registers
 * callbacks: showError paints each missing part red, and a change to date or number turns that
 * part gray again.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Calendar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.DicomTimeNumberBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel;

public class HHDicomTimeNumberView extends FrameLayout {
    TextView mDateLabel;
    EditText mDicomNumber;
    DicomTimeViewModel viewModel;
    View mTimeLayout;
    DicomTimeNumberBinding binding;

    private Context context;

    public HHDicomTimeNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_dicom_time_number, this, false);
        addView(binding.getRoot());
        // Binding runs after addView so the lookups find the three views inside the inflated root.
        ButterKnife.bind(this);
    }

    /**
     * Reached through the click listener that the binding class installs on time_layout.
     */
    protected void onClick(View view) {
        int i = view.getId();
        if (i == R.id.time_layout) {
            showDatePicker();
        }
    }

    /**
     * Reached through the long-click listener on time_layout.
     */
    protected boolean longClick(View view) {
        int i = view.getId();
        if (i == R.id.time_layout) {
            deleteTime();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void deleteTime() {
        viewModel.delAlert(context);
    }

    private void showDatePicker() {
        // The picker opens on the date the view model currently holds.
        Calendar c = viewModel.getSelectCalendar();
        DatePickerDialog dialog = new DatePickerDialog(context,
                0,
                (datePicker, year, month, dayOfMonth) -> HHDicomTimeNumberView.this.onDateSet(datePicker, year, month, dayOfMonth),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Capping at the current time keeps future dates from being picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so month 0 is shown as 1, and numbers are not padded,
        // so day 7 shows as 7.
        mDateLabel.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    public void bindViewModel(DicomTimeViewModel vm) {
        // needDicomNumber decides whether this row has a number field, and numberLabel becomes its
        // hint.
        if (vm.needDicomNumber()) {
            mDicomNumber.setVisibility(VISIBLE);
            mDicomNumber.setHint(vm.numberLabel);
        } else {
            mDicomNumber.setVisibility(GONE);
        }
        binding.setViewModel(vm);
        // Both flags are recomputed from the view model on each showError change, so the red marks
        // follow the values at that moment.
        vm.showError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean timeMissing = !vm.haveTime();
                boolean numberMissing = !vm.haveNumber();
                updateBackgrounds(timeMissing, numberMissing);
            }
        });
        vm.date.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any date change turns the time area gray, which clears a red error mark.
                mTimeLayout.setBackgroundResource(R.drawable.hh_gray_line_bg);
            }
        });
        vm.number.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mDicomNumber.setBackgroundResource(R.drawable.hh_gray_line_bg);
            }
        });
        // Stored for the click and long-press handlers, which read it.
        viewModel = vm;
    }

    /**
     * Red marks each missing part and gray marks each part that is present.
     */
    private void updateBackgrounds(boolean timeMissing, boolean numberMissing) {
        mTimeLayout.setBackgroundResource(timeMissing ? R.drawable.hh_red_line_bg : R.drawable.hh_gray_line_bg);
        mDicomNumber.setBackgroundResource((!numberMissing) ? R.drawable.hh_gray_line_bg : R.drawable.hh_red_line_bg);
    }
}
