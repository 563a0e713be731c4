/*
 * Inflates hh_create_patient_info through data binding into this frame and passes a
 * PatientInfoViewModel to the binding as its patient view model.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.PatientInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.PatientInfoViewModel;

public class HHPatientInfoView extends FrameLayout {
    PatientInfoBinding binding;
    public HHPatientInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // The layout is inflated without attaching it, so the following addView is what puts its
        // root into this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_patient_info, this, false);
        addView(binding.getRoot());
    }

    /**
     * The binding refreshes the inflated views from the given view model.
     */
    public void bindViewModel(PatientInfoViewModel patientViewModel) {
        binding.setPatientViewModel(patientViewModel);
    }
}
