/*
 * Lists the cached names of invited experts, one text row per string, as the history on the invite
 * home screen.
 */
package pacs.app.galmenix.com.expert.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHInviteCacheAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public HHInviteCacheAdapter(List<String> data) {
        super(R.layout.hh_expert_history_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistoryItem(helper, item);
    }

    /**
     * Each row shows the string in the history text view as it is.
     */
    protected void bindHistoryItem(BaseViewHolder helper, String str) {
        helper.setText(R.id.hh_history_expert_text, str);
    }
}
