/*
 * Shows evaluation tags as selectable chips and tracks the selected tag ids across rebinds. The
 * activity routes tag clicks to select, which toggles the id and refreshes the list. getTagIds
 * reports the current selection for submission.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;

public class HHEvaTagAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTag(baseViewHolder, (HHEvaTagModel) o);
    }

    /**
     * Used as a set of selected ids, with each key mapped to itself.
     */
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();

    public HHEvaTagAdapter(@Nullable List data) {
        super(R.layout.hh_evaluation_tag_item, data);
    }

    protected void bindTag(BaseViewHolder holder, HHEvaTagModel model) {
        holder.setText(R.id.tag, model.name);
        // Registers the tag as a child click target, which the activity's OnItemChildClickListener
        // receives.
        holder.addOnClickListener(R.id.tag);
        TextView info = holder.getView(R.id.tag);
        // Selection is read from the id set, so recycled holders show the right state.
        info.setSelected(selectedIds.get(model.id) != null);
    }

    public void select(int position) {
        HHEvaTagModel model = (HHEvaTagModel) getItem(position);
        Integer id = model.id;
        // Toggles the id, so clicking twice deselects it.
        if (selectedIds.get(id) != null) {
            selectedIds.remove(id);
        } else selectedIds.put(id, id);
        notifyDataSetChanged();
    }

    public void clearSelect(){
        // Does not refresh by itself; the caller follows with setNewData.
        selectedIds.clear();
    }
    public ArrayList<Integer> getTagIds(){
        // HashMap order is not defined, so the ids come in no fixed order.
        return new ArrayList<>(selectedIds.values());
    }
}
