/*
 * Shows a sectioned list of experts in which one row can be selected. Headers and expert rows
 * share one entity type, and the base adapter routes headers to bindHeader and all other entries
 * to bindExpertItem. The selection is an index into the adapter data: updateSelect stores it and
 * redraws every row, each bind compares the row's index against it to switch the highlight views,
 * and getSelectInfo reads the expert back from that index.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.entity.HHExpertSectionEntity;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHExpertListAdapter extends BaseSectionQuickAdapter {

    /**
     * Index into mData of the highlighted row, where -1 means none. Inserting or removing entries
     * before this index shifts which row is highlighted.
     */
    private int selectedPosition = -1;

    public HHExpertListAdapter(ArrayList<HHExpertSectionEntity> data) {
        super(R.layout.hh_expert_list_item, R.layout.hh_expert_section_view, data);
    }

    public void updateSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection without calling notifyDataSetChanged, so a highlight already drawn
     * stays visible until the rows are bound again.
     */
    public void resetSelect() {
        selectedPosition = -1;
    }

    public boolean haveSelect() {
        return selectedPosition >= 0;
    }

    /**
     * Check haveSelect first, because at -1 there is no entry to read; the entry's t field is
     * returned as the selected expert.
     */
    public HHExpertInfo getSelectInfo() {
        return ((HHExpertSectionEntity) getItem(selectedPosition)).t;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExpertItem(helper, (HHExpertSectionEntity) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (HHExpertSectionEntity) item);
    }

    protected void bindHeader(BaseViewHolder helper, HHExpertSectionEntity section) {
        // indexOf compares with equals, so when entries are duplicated only the first match counts
        // as index 0.
        helper.setVisible(R.id.top, mData.indexOf(section) == 0);
        helper.setText(R.id.section, section.header);
    }

    protected void bindExpertItem(BaseViewHolder helper, HHExpertSectionEntity expertItem) {
        HHExpertInfo data = expertItem.t;
        helper.setText(R.id.hh_expert_list_name_text, data.name);
        helper.setText(R.id.hh_expert_list_skill_text, data.brief);
        helper.setText(R.id.hh_expert_list_hospital, data.hospital);
        helper.setText(R.id.hh_expert_list_department, data.department);
        helper.setVisible(R.id.hh_expert_list_intro, true);
        helper.setVisible(R.id.price_view, false);
        helper.setText(R.id.hh_expert_list_ratio, data.replyAverage);
        helper.setText(R.id.hh_expert_list_category, data.title);
        ImageView hh_expert_list_special_icon = helper.getView(R.id.hh_expert_list_special_icon);
        // An empty or null icon URL hides the icon instead of loading one, so a reused row does
        // not show the previous expert's icon.
        if (TextUtils.isEmpty(data.specialIcon)) {
            hh_expert_list_special_icon.setVisibility(View.GONE);
        } else {
            hh_expert_list_special_icon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.specialIcon, hh_expert_list_special_icon, ImageOptions.getImageloadOptions());
        }
        ImageView imageView = helper.getView(R.id.hh_expert_list_avator);
        ImageLoader.getInstance().displayImage(data.photo, imageView, ImageOptions.getUserOptions());

        TextView online_text = helper.getView(R.id.hh_expert_list_unable_text);
        TextView online_back = helper.getView(R.id.hh_expert_list_unable_back);

        // Both status views are set back to GONE for online experts because rows are recycled and
        // may still be visible from an offline entry.
        if (!expertItem.t.online) {
            online_text.setText(data.expertStatusDesc);
            online_text.setVisibility(View.VISIBLE);
            online_back.setVisibility(View.VISIBLE);
        } else {
            online_text.setVisibility(View.GONE);
            online_back.setVisibility(View.GONE);
        }


        // For example, with selectedPosition 3, only the row at data index 3 shows its background
        // and lines; with -1 no row matches.
        helper.setVisible(R.id.hh_expert_list_bg, mData.indexOf(expertItem) == selectedPosition);
        helper.setVisible(R.id.top_line, mData.indexOf(expertItem) == selectedPosition);
        helper.setVisible(R.id.bottom_line, mData.indexOf(expertItem) == selectedPosition);
        helper.setVisible(R.id.type, true);
        helper.addOnClickListener(R.id.hh_expert_list_intro);
        HHExpertTypeView typeView = helper.getView(R.id.type);
        typeView.bindModel(data.getTypeViewmodel());
    }
}
