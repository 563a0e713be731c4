/*
 * Item type 1 entry holding an HHTextItem. The no-argument constructor gives id 0 and not
 * required.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem;

public class PlaceholderEntity extends ComponentEntity {
    public HHTextItem viewModel;
    public PlaceholderEntity() {
        super(0, false);
    }

    public PlaceholderEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.unkown;
    }

    @Override
    public boolean canSubmit() {
        // Returns false whatever the required flag or the view model hold.
        return false;
    }

}
