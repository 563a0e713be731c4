/*
 * Renders a mixed list of expert items, where each item's type picks one of three row layouts: 0
 * is a section title, 1 is an expert card drawn by an expert view, and 2 is a row with a more
 * button. The hidden flag, set from outside through hiddenType, is handed to every expert card at
 * bind time.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertView;

public class HHExpertAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Read only when a type 1 row is bound. hiddenType does not refresh rows, so cards already on
     * screen keep their old state until the adapter is notified.
     */
    private boolean hidden = false;

    public HHExpertAdapter(List data) {
        super(data);
        addItemType(1, R.layout.hh_expert_item_type_info);
        addItemType(0, R.layout.hh_expert_section_view);
        addItemType(2, R.layout.hh_expert_more_mdt);
    }

    public void hiddenType(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HHExpertItem) item);
    }

    protected void bindItem(BaseViewHolder helper, HHExpertItem item) {
        switch (item.getItemType()) {
            case 1:
                bindExpertView(item.getExpertInfo(), helper);
                break;
            case 0:
                // The top view shows only when this section item sits at data index 0, that is,
                // when it is the first row of the list.
                helper.setVisible(R.id.top, mData.indexOf(item) == 0);
                helper.setText(R.id.section, item.getTitle());
                break;
            case 2:
                // Registers the more button as a child click, so taps reach the adapter's item
                // child click listener rather than the row click.
                helper.addOnClickListener(R.id.more);
                break;
        }
    }

    private void bindExpertView(HHExpertInfo expertInfo, BaseViewHolder helper) {
        HHExpertView view = helper.getView(R.id.expert_view);
        view.bindData(expertInfo, hidden);
    }
}
