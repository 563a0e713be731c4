/*
 * View model for the quick creation form, which has only a patient number field and the objective
 * section. It overrides the base model's patient checks: patientReady is forced true after both
 * progress hud creation and every state refresh. Patient completeness is judged by whether the
 * patient number component has content. After a network load only the returned patient is kept,
 * and getPatientInfo builds the confirmation text that the activity shows before submitting.
 */
package pacs.app.galmenix.com.conslulation.create.quick;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.entity.HHCreateErrorCode;
import pacs.app.galmenix.com.conslulation.create.entity.ComponentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientNumberEntity;
import pacs.app.galmenix.com.conslulation.create.viewModel.ConsulationBuilder;
import pacs.app.galmenix.com.conslulation.create.viewModel.ConsulationCreateViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;

/**
 * Viewmodel for quick method
 * 1. No general components
 * 2. Input patient number is compulsory
 */
class HHQuickCreateViewModel extends ConsulationCreateViewModel {

    HHQuickCreateViewModel(Activity activity, Intent intent) {
        super(activity, intent);
    }

    HHQuickCreateViewModel(Activity activity, HHConsulationModel patientModel) {
        super(activity, patientModel);
    }

    @Override
    protected void createProgressHud() {
        super.createProgressHud();
        // Set after the super call, so patientReady ends up true whatever the base class set; the
        // quick form has no separate patient step.
        submitState.patientReady.set(true);
    }

    @Override
    protected void refreshState() {
        super.refreshState();
        // Repeated on each refresh for the same reason, because a refresh in the base class runs
        // before this line.
        submitState.patientReady.set(true);
    }

    @Override
    public ArrayList<ComponentEntity> getLocalComponents() {
        // only two components
        // 1. patient number
        // 2. objective title and content.
        ArrayList<ComponentEntity> list = new ArrayList<>();
        // patient number editor.
        list.add(ConsulationBuilder.createTypeEntity(getString(R.string.hh_patient_number_title)));
        list.add(init());

        // The objective section follows the same pattern as the patient number: a type entity as
        // its header, then its content component.
        list.add(ConsulationBuilder.createTypeEntity(getObjectiveTitle()));
        list.add(createObjectiveComponent());
        return list;
    }

    private ComponentEntity init() {
        PatientNumberEntity entity = new PatientNumberEntity(0, true);
        TextVoiceViewModel voiceViewModel = new TextVoiceViewModel();
        voiceViewModel.label.set(getString(R.string.hh_patient_number_hint));
        // The existing model's patient code is copied into the field only when no component
        // request is pending. A null patient leaves the field empty.
        if (!needRequestComponent()) {
            if (consulationModel.patient != null)
                voiceViewModel.text.set(consulationModel.patient.patientCode);
        }
        // initKvo runs after the label and text hold their starting values.
        voiceViewModel.initKvo();
        entity.viewModel = voiceViewModel;
        return entity;
    }

    @Override
    protected boolean hasPatientName() {
        for (ComponentEntity e : components) {
            // Item type 12 is treated as a PatientNumberEntity and cast to it. Only the first such
            // entity is checked, and if none is found the patient counts as missing.
            if (e.getItemType() == 12) {
                PatientNumberEntity e1 = (PatientNumberEntity) e;
                return e1.viewModel.haveContent();
            }
        }

        return false;
    }

    @Override
    protected String getPatientNameError() {
        return getString(HHCreateErrorCode.patientNumber.getErrorDes());
    }

    @Override
    public void updateModelAfterNet(HHConsulationModel model) {
        // A null model or a null patient leaves the current patient in place. No other field of
        // the returned model is copied.
        if (model != null && model.patient != null) {
            consulationModel.patient = model.patient;
        }
    }

    /**
     * confirm patient info.
     * @return the confirmation text, or null if there is no patient.
     */
    public String getPatientInfo() {
        HHPatientModel model = consulationModel.patient;
        if (model != null) {
            StringBuilder sb = new StringBuilder();
            // For example, name A, age 30 and sex M give "A，30岁，M", which is then inserted into
            // the hh_submit_consulation_confirm string.
            sb.append(model.patientname).append("，").append(model.patientage).append("岁，").append(model.patientsex);
            return context.getString(R.string.hh_submit_consulation_confirm, sb.toString());
        }
        return null;
    }
}
