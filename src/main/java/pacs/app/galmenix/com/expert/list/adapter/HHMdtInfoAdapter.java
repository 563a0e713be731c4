/*
 * Renders a multi-type list for a group. Type 0 rows show a section header, type 1 rows show the
 * item's title as text, and type 2 rows show an expert card. Every expert card is bound with the
 * hidden flag set to true and with its price hidden.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.entity.HHExpertListItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertView;

public class HHMdtInfoAdapter extends BaseMultiItemQuickAdapter {
    public HHMdtInfoAdapter(List data) {
        super(data);
        addItemType(0, R.layout.hh_expert_info_section);
        addItemType(1, R.layout.hh_expert_info_des_item);
        addItemType(2, R.layout.hh_expert_item_type_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HHExpertListItem) item);
    }

    protected void bindItem(BaseViewHolder helper, HHExpertListItem item) {
        switch (item.getItemType()) {
            case 2:
                bindExpertView(helper, item.expertInfo);
                break;
            case 0:
                helper.setText(R.id.section, item.sectionHeader);
                break;
            case 1:
                helper.setText(R.id.text, item.title);
                break;
        }
    }

    private void bindExpertView(BaseViewHolder helper, HHExpertInfo expertInfo) {
        // Writes online onto the model object itself, so the card receives it as online, and any
        // other holder of the same object sees the change as well.
        expertInfo.online = true;
        HHExpertView view = helper.getView(R.id.expert_view);
        view.bindData(expertInfo, true);
        view.hiddenPrice();
    }


}
