/*
 * Item type 11 component that hands its required-submit check to a FeidaoViewModel, never reports
 * changes, and always maps failures to the feidao error code.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.FeidaoViewModel;

public class FeidaoEntity extends ComponentEntity {
    public FeidaoViewModel viewModel;

    public FeidaoEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        // Only required components consult the view model; optional ones always pass.
        if (required) {
            return viewModel.canSubmit();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.feidao;
    }
}
