/*
 * Renders HHSubDept direction buttons and highlights the one whose list index matches
 * selectedPosition. updateData swaps the backing list and redraws every row. updateSelect redraws
 * only the previously selected row and the newly selected row.
 */
package pacs.app.galmenix.com.expert.select.adapter;

import android.view.View;

import app.galmenix.com.hhsdk.model.HHSubDept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHSelectDirectionAdapter extends BaseQuickAdapter<HHSubDept, BaseViewHolder> {

    private int selectedPosition = 0;

    public HHSelectDirectionAdapter(ArrayList<HHSubDept> data) {
        super(R.layout.hh_expert_select_direction_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHSubDept item) {
        convertDirection(helper, item);
    }

    public void updateData(ArrayList<HHSubDept> list) {
        // Assigns the given list reference without copying it. selectedPosition is kept, so the
        // same index is highlighted in the new list.
        mData = list;
        notifyDataSetChanged();
    }

    protected void convertDirection(BaseViewHolder helper, HHSubDept item) {
        helper.setText(R.id.hh_select_direciton_item_btn, item.name);
        helper.addOnClickListener(R.id.hh_select_direciton_item_btn);
        boolean selected = mData.indexOf(item) == selectedPosition;
        View view = helper.getView(R.id.hh_select_direciton_item_btn);
        view.setSelected(selected);
    }

    public void updateSelect(int index) {
        // A value of -1 means no row is highlighted, so there is no old row to clear. Otherwise
        // the old row is redrawn to drop its selected state.
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = index;
        notifyItemChanged(index);
    }
}
