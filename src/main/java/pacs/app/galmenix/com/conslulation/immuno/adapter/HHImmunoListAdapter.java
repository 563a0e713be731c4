/*
 * Section adapter for immuno tags. Header rows show their letter, and item rows show the tag name
 * and a checkbox that reflects whether the tag's id is in the selection map. Taps toggle
 * membership and notify the owner through OnChangeListener. del removes an entry and redraws
 * without notifying, and initSelected merges a starting selection.
 */
package pacs.app.galmenix.com.conslulation.immuno.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.immuno.entity.HHImmunoSection;

public class HHImmunoListAdapter extends BaseSectionQuickAdapter<HHImmunoSection, BaseViewHolder> {

    /**
     * Keyed by tag id, so two tags sharing an id count as one selection.
     */
    private HashMap<String, HHImmunoTag> selectedItems = new HashMap<>();
    private OnChangeListener changeListener;

    public HHImmunoListAdapter(List<HHImmunoSection> data, OnChangeListener listener) {
        super(R.layout.hh_immuno_list_item, R.layout.hh_list_section, data);
        changeListener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HHImmunoSection item) {
        convertHeader(helper, item);
    }

    protected void convertHeader(BaseViewHolder helper, HHImmunoSection item) {
        helper.setText(R.id.section, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, HHImmunoSection item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, HHImmunoSection item) {
        HHImmunoTag value = item.t;
        helper.setText(R.id.name, value.name);
        // Item rows assume t is non-null; only header rows are expected to lack a tag.
        helper.setChecked(R.id.check, isSelected(value.id));
    }

    public void initSelected(HashMap<String, HHImmunoTag> map) {
        if (map != null) {
            selectedItems.putAll(map);
        }
    }

    private boolean isSelected(String id) {
        // An id mapped to a null value also counts as unselected.
        return selectedItems.get(id) != null;
    }

    /**
     * The position indexes mData directly, headers included; a row whose t is null changes
     * nothing.
     */
    public void clickItem(int position, boolean needUpdate) {
        toggleSelection(mData.get(position).t, needUpdate);
    }

    private void toggleSelection(HHImmunoTag item, boolean needUpdate) {
        if (item == null) return;
        if (isSelected(item.id)) {
            selectedItems.remove(item.id);
        } else selectedItems.put(item.id, item);
        // With needUpdate false the rows are not redrawn, but the listener is notified either way.
        if (needUpdate) notifyDataSetChanged();
        notifyChange();
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.onChange();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect the adapter's
     * selection.
     */
    public HashMap<String, HHImmunoTag> getSelectedItems() {
        return selectedItems;
    }

    /**
     * A null or empty id is ignored. This path redraws but does not call the change listener, so
     * callers must refresh their totals themselves.
     */
    public void del(String id) {
        if (TextUtils.isEmpty(id)) return;
        selectedItems.remove(id);
        notifyDataSetChanged();
    }

    public interface OnChangeListener {
        void onChange();
    }
}
