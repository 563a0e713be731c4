/*
 * Item type 9 component whose required-submit check is handed to an HHBingliViewModel. It never
 * reports a value change and always gives the bingli error code.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel;

public class BingliEntity extends ComponentEntity {
    public HHBingliViewModel viewModel;
    public BingliEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 9;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        // Only required components consult the view model.
        if (required) {
            return viewModel.canSubmit();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.bingli;
    }
}
