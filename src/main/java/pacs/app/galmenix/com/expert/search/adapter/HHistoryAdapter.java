/*
 * Adapter listing saved search-history entries, each showing its stored keyword in the key label
 * of the history item layout.
 */
package pacs.app.galmenix.com.expert.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.db.table.HHSearchHistory;

public class HHistoryAdapter extends BaseQuickAdapter<HHSearchHistory, BaseViewHolder> {
    public HHistoryAdapter(List data) {
        super(R.layout.hh_expert_search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHSearchHistory item) {
        // Delegates so a subclass can override convertHistory alone.
        convertHistory(helper, item);
    }

    protected void convertHistory(BaseViewHolder helper, HHSearchHistory item) {
        helper.setText(R.id.key, item.getKey());
    }
}
