/*
 * Gene item list component of item type 18 backed by a GeneViewModel. It pushes item data into the
 * view model, exposes the selected items and their JSON form, and reports geneItems on failure.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import java.util.List;

import pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class GeneItemsEntity extends ComponentEntity {
    public GeneViewModel viewModel;

    public GeneItemsEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 18;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        if (required) {
            return viewModel.canSubmit();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.geneItems;
    }

    public void updateDatas(List<HHGeneItemModel> datas) {
        if (viewModel != null) viewModel.updateDatas(datas);
    }

    public List<HHGeneItemModel> getSelected() {
        // Returns null, not an empty list, when no view model is bound.
        return viewModel != null ? viewModel.items : null;
    }

    public String jsonStr() {
        // Needs a bound view model, unlike updateDatas and getSelected, which check for null.
        return viewModel.jsonStr();
    }
}
