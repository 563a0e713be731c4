/*
 * Shows a list of doctors and lets one be selected. select stores both the doctor's id and its row
 * position, then redraws every row; bindItem highlights the row whose id matches the stored id and
 * gives the others the plain white background.
 */
package pacs.app.galmenix.com.conslulation.inner.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHInnerExpertAdapter extends BaseQuickAdapter<HHDoctorInfo, BaseViewHolder> {
    private String selectedId;
    /**
     * A value of -1 means no row has been chosen yet.
     */
    public int selectedPosition = -1;

    public HHInnerExpertAdapter(List data) {
        super(R.layout.hh_inner_expert_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HHDoctorInfo item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, HHDoctorInfo infoModel) {
        viewHolder.setText(R.id.name, infoModel.name);
        viewHolder.setText(R.id.des, infoModel.descn);
        if (TextUtils.equals(infoModel.id, selectedId)) {
            int selectID = ContextCompat.getColor(viewHolder.getView(R.id.content_layout).getContext(), R.color.hh_select_bg);
            viewHolder.setBackgroundColor(R.id.content_layout, selectID);
        } else {
            viewHolder.setBackgroundRes(R.id.content_layout, R.drawable.hh_white_item_bg);
        }
    }

    public void select(int position) {
        selectedId = getItem(position).id;
        selectedPosition = position;
        // The full redraw clears the highlight from the previously chosen row as well as painting
        // the new one.
        notifyDataSetChanged();
    }

    public boolean haveSelected() {
        // Both must hold, so choosing a doctor whose id is null or empty does not count as a
        // selection.
        return selectedPosition >= 0 && !TextUtils.isEmpty(selectedId);
    }

    /**
     * Call this only after haveSelected returns true, since the stored position is -1 until a row
     * is chosen.
     */
    public HHDoctorInfo getSelectedDocInfo() {
        return getItem(selectedPosition);
    }
}
