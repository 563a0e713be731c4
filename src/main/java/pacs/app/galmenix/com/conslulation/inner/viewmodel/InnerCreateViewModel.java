/*
 * View model for creating an inner consultation, built from an Intent or from an existing order
 * model. It sets its own objective title, and each time the component list is built it asks the
 * first DICOM component to show the inner-consultation tips.
 */
package pacs.app.galmenix.com.conslulation.inner.viewmodel;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.entity.ComponentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.DicomEntity;
import pacs.app.galmenix.com.conslulation.create.viewModel.ConsulationCreateViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class InnerCreateViewModel extends ConsulationCreateViewModel {
    public InnerCreateViewModel(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public InnerCreateViewModel(Activity activity, HHConsulationModel orderModelRequest) {
        super(activity, orderModelRequest);
    }

    @Override
    protected String getObjectiveTitle() {
        return getString(R.string.hh_objective_inner_title);
    }

    @Override
    public ArrayList<ComponentEntity> getComponentList() {
        // Stores the list from the superclass in the components field so init walks the same list
        // that is returned.
        components = super.getComponentList();
        init();
        return components;
    }

    private void init(){
        // If no component has item type 7, the list is returned as it is.
        for(ComponentEntity entity : components){
            // item type 7 is the DICOM image component
            if(entity.getItemType() == 7){
                DicomEntity dicomEntity = (DicomEntity)entity;
                dicomEntity.updateInnerTips();
                // Stops at the first match, so only one DICOM component is updated.
                break;
            }
        }
    }
}
