/*
 * Patient details component of item type 2 over a PatientInfoViewModel. Its submit check always
 * consults the view model, whatever the required flag says. getErrorCode walks name, age and sex
 * and names the first missing one.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import android.text.TextUtils;

import pacs.app.galmenix.com.conslulation.create.viewModel.PatientInfoViewModel;

public class PatientInfoEntity extends ComponentEntity {
    public PatientInfoViewModel viewModel;

    public PatientInfoEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return viewModel.modified;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void resumeValueChange() {
        viewModel.modified = false;
    }

    public boolean havePatientName() {
        return !TextUtils.isEmpty(viewModel.name.get());
    }

    @Override
    public boolean canSubmit() {
        return viewModel.canSubmit();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        // Order matters. For example, an empty name with an empty age reports patientName, while a
        // filled name and age with neither sex flag set reports patientSex.
        if (!havePatientName())
            return HHCreateErrorCode.patientName;
        else if (TextUtils.isEmpty(viewModel.ageText.get()))
            return HHCreateErrorCode.patientAge;
        else if (!(viewModel.female.get() || viewModel.male.get()))
            return HHCreateErrorCode.patientSex;
        return HHCreateErrorCode.unkown;
    }
}
