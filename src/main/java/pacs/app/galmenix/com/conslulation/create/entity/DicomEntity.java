package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;

public class DicomEntity extends ComponentEntity {

    public DicomUploadViewModel viewModel;

    public DicomEntity(int id, boolean required) {
        super(id, required);
    }

    /**
     * A required component must be complete. An optional one is still checked through
     * checkDataIfHaveInfo. Without a view model (no doctor info) only an optional one passes.
     */
    @Override
    public boolean canSubmit() {
        if (viewModel == null) return !required;
        return required ?
                viewModel.canSubmitIfMust() :
                viewModel.checkDataIfHaveInfo();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.dicom;
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    @Override
    public void resumeValueChange() {
    }

    /**
     * Does nothing until a view model is bound.
     */
    public void updateInnerTips() {
        if (viewModel != null) viewModel.setInnerTips();
    }
}
