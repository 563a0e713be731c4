/*
 * Lists sub-departments with a single selected one. Each row compares its department id against
 * selectedId to toggle a select marker and the name's selected state. updateSelectId moves the
 * selection and redraws every row.
 */
package pacs.app.galmenix.com.conslulation.create.adapter;

import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHSubDept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHSubdepAdapter extends BaseQuickAdapter<HHSubDept, BaseViewHolder> {

    /**
     * Holds the id of the selected department, not a position, so the selection follows the
     * department when the list changes.
     */
    private int selectedId;

    public HHSubdepAdapter(List<HHSubDept> data, int id) {
        super(R.layout.hh_create_subdep_item, data);
        this.selectedId = id;
    }

    public void updateSelectId(int id) {
        this.selectedId = id;
        // Redraws all rows, because both the previously selected row and the newly selected row
        // must update.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HHSubDept item) {
       bindDept(helper, item);
    }

    protected void bindDept(BaseViewHolder helper, HHSubDept item) {
        // If no department has this id, no row shows as selected.
        boolean isSelected = item.id == selectedId;

        helper.setText(R.id.name, item.name);
        helper.setVisible(R.id.select, isSelected);
        TextView tv = helper.getView(R.id.name);
        // Setting the TextView's selected state lets a state-based text style show the selection.
        tv.setSelected(isSelected);
    }
}
