/*
 * Immuno tag component of item type 15 backed by an ImmunoListViewModel, which getBindViewModel
 * creates on demand. Submit checks and tag updates tolerate a missing view model.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import java.util.Collection;

import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoListViewModel;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

public class ImmunoEntity extends ComponentEntity {
    public ImmunoListViewModel viewModel;

    public ImmunoEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 15;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        if (required) {
            // A required component without a view model cannot be submitted.
            return viewModel != null && viewModel.canSubmit();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.immuno;
    }

    public void updateImmnuo(Collection<HHImmunoTag> tags) {
        // Null or empty tag collections are dropped before they reach the view model.
        if (viewModel != null && tags != null && !tags.isEmpty())
            viewModel.updateImmnuo(tags);
    }

    public ImmunoListViewModel getBindViewModel() {
        if (viewModel == null) {
            // The fallback is stored, so canSubmit and updateImmnuo see it afterwards.
            viewModel = new ImmunoListViewModel(null);
        }
        return viewModel;
    }
}
