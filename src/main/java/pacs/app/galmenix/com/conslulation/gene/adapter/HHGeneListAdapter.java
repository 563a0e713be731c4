/*
 * List adapter that draws each gene's name, price and check box, and tracks which genes are
 * chosen. The chosen set is keyed by id, so rows from a new load are still checked when they share
 * an id with a chosen item. The screen seeds the set with initSelected, toggles it with clickItem
 * and reads it with getSelected.
 */
package pacs.app.galmenix.com.conslulation.gene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHGeneListAdapter extends BaseQuickAdapter<HHGeneItemModel, BaseViewHolder> {
    // Selected items keyed by their id
    private HashMap<String, HHGeneItemModel> selectedItems = new HashMap<>();

    public HHGeneListAdapter(List<HHGeneItemModel> data) {
        super(R.layout.hh_gene_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHGeneItemModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HHGeneItemModel item) {
        helper.setText(R.id.name, item.name);
        // Price is appended as raw text, so 12.5 shows as "￥ 12.5".
        helper.setText(R.id.price, "￥ " + item.price);

        helper.setChecked(R.id.check, isSelected(item.id));
    }

    public void initSelected(List<HHGeneItemModel> items) {
        for (HHGeneItemModel model : items) {
            // An item whose id is already present replaces the earlier one, so duplicates collapse
            // to one entry.
            selectedItems.put(model.id, model);
        }
    }

    private boolean isSelected(String id) {
        return selectedItems.get(id) != null;
    }

    public List<HHGeneItemModel> getSelected() {
        // Returns a copy in HashMap order, not list order, so callers may change it without
        // touching the set.
        return new ArrayList<>(selectedItems.values());
    }

    public void clickItem(int position, boolean refresh) {
        // A position outside mData throws IndexOutOfBoundsException.
        HHGeneItemModel item = mData.get(position);
        if (item != null) {
            if (isSelected(item.id)) {
                selectedItems.remove(item.id);
            } else {
                selectedItems.put(item.id, item);
            }
        }

        // Passing false toggles the state without redrawing, so check boxes show the change only
        // at the next redraw.
        if (refresh) {
            notifyDataSetChanged();
        }
    }
}
