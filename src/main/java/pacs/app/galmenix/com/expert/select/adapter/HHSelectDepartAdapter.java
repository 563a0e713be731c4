/*
 * Renders a button for each HHDeptModel and marks at most one as selected. convertDepart compares
 * each item's index in the list with selectedPosition. updateSelect stores a new position and
 * rebinds every row.
 */
package pacs.app.galmenix.com.expert.select.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHSelectDepartAdapter extends BaseQuickAdapter<HHDeptModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first department appears selected before any updateSelect call.
     */
    private int selectedPosition;
    public HHSelectDepartAdapter(ArrayList<HHDeptModel> data) {
        super(R.layout.hh_expert_select_depart_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHDeptModel item) {
        convertDepart(helper,item);
    }

    protected void convertDepart(BaseViewHolder helper, HHDeptModel item) {
        helper.setText(R.id.hh_select_depart_item_btn, item.name);
        helper.addOnClickListener(R.id.hh_select_depart_item_btn);
        // indexOf returns the first equal element, so a later duplicate of an equal item is never
        // marked selected.
        boolean selected = mData.indexOf(item) == selectedPosition;
        View view = helper.getView(R.id.hh_select_depart_item_btn);
        view.setSelected(selected);
    }

    public void updateSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
