/*
 * Gene component of item type 13 whose HHGeneViewModel is created lazily on first access. Submit
 * checks, error lookup and gene selection therefore work before a view binds one.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import java.util.List;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class GeneEntity extends ComponentEntity {
    public HHGeneViewModel geneViewModel;

    public GeneEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        if (required) {
            return getBindViewModel().canSubmit();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        // The error code comes from the view model's own checkData rather than a fixed value.
        return getBindViewModel().checkData();
    }

    public HHGeneViewModel getBindViewModel() {
        // Creates the fallback once; later calls reuse it until geneViewModel is reassigned.
        if (geneViewModel == null) {
            geneViewModel = new HHGeneViewModel(null, false);
        }
        return geneViewModel;
    }

    public void updateSelectGenes(List<HHGeneItemModel> models) {
        getBindViewModel().updateSelectGenes(models);
    }
}
