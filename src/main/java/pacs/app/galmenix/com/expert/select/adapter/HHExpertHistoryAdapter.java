/*
 * Binds a list of HHDoctorInfo records to the hh_expert_history_item layout. It shows each
 * doctor's name in a text view and registers that view as a child click target, so the host list's
 * item-child click listener receives taps on it.
 */
package pacs.app.galmenix.com.expert.select.adapter;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHExpertHistoryAdapter extends BaseQuickAdapter<HHDoctorInfo, BaseViewHolder> {

    public HHExpertHistoryAdapter(ArrayList<HHDoctorInfo> data) {
        super(R.layout.hh_expert_history_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHDoctorInfo item) {
        convertHistory(helper,item);
    }

    protected void convertHistory(BaseViewHolder helper, HHDoctorInfo item) {
        helper.setText(R.id.hh_history_expert_text, item.name);
        helper.addOnClickListener(R.id.hh_history_expert_text);
    }
}
