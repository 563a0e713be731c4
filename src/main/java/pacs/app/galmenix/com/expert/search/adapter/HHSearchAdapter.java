/*
 * Adapter for a sectioned list of expert search results, with section headers and expert rows
 * built from layout resources. The base adapter calls convertHead for header entries and convert
 * for expert entries. Both only delegate to overridable methods (convertSection, convertItem), so
 * a subclass can change the binding without touching the dispatch. The typeHidden flag decides
 * whether each row shows and binds the type view. Because it is only read during binding, it must
 * be set before rows are bound.
 */
package pacs.app.galmenix.com.expert.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.entity.HHExpertSectionEntity;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHSearchAdapter extends BaseSectionQuickAdapter<HHExpertSectionEntity, BaseViewHolder> {
    /**
     * Read in every convertItem call. Changing it through hiddenType does not refresh rows that
     * are already bound.
     */
    private boolean typeHidden = false;

    public HHSearchAdapter(List data) {
        super(R.layout.hh_expert_list_item, R.layout.hh_expert_section_view, data);

    }

    public void hiddenType(boolean hide) {
        typeHidden = hide;
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, HHExpertSectionEntity item) {
        convertSection(baseViewHolder, item);
    }

    /**
     * The entity's header text fills the single section label.
     */
    protected void convertSection(BaseViewHolder helper, final HHExpertSectionEntity item) {
        helper.setText(R.id.section, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HHExpertSectionEntity item) {
        convertItem(helper, item);
    }

    /**
     * Binds one expert row from the HHExpertInfo held in item.t. Image views are shown or hidden
     * in both branches because recycled holders keep the visibility left by a previous row.
     */
    protected void convertItem(BaseViewHolder helper, final HHExpertSectionEntity item) {
        HHExpertInfo expert = item.t;
        helper.setText(R.id.hh_expert_list_name_text, expert.name);
        helper.setText(R.id.hh_expert_list_skill_text, expert.brief);
        helper.setText(R.id.hh_expert_list_hospital, expert.hospital);
        helper.setText(R.id.hh_expert_list_department, expert.department);
        // The intro view is hidden, yet a child click listener is still registered for it further
        // down.
        helper.setVisible(R.id.hh_expert_list_intro, false);
        ((HHPriceView) helper.getView(R.id.price_view)).setModel(expert.getPriceViewModel());
        helper.setText(R.id.hh_expert_list_ratio, expert.replyAverage);
        helper.setText(R.id.hh_expert_list_category, expert.title);
        ImageView specialIcon = helper.getView(R.id.hh_expert_list_special_icon);
        // An empty or null icon URL hides the badge. Otherwise the image loader fills it.
        if (TextUtils.isEmpty(expert.specialIcon)) specialIcon.setVisibility(View
                .GONE);
        else {
            specialIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(expert.specialIcon, specialIcon, ImageOptions.getImageloadOptions());
        }
        ImageView avator = helper.getView(R.id.hh_expert_list_avator);
        ImageLoader.getInstance().displayImage(expert.photo, avator, ImageOptions
                .getUserOptions());
        TextView unableText = helper.getView(R.id.hh_expert_list_unable_text);
        TextView unableBack = helper.getView(R.id.hh_expert_list_unable_back);
        // Offline experts get the status description plus a backing view drawn over the row.
        // Online experts have both hidden again, since the holder may be reused.
        if (expert.online) {
            unableText.setVisibility(View.GONE);
            unableBack.setVisibility(View.GONE);
        } else {
            unableText.setText(expert.expertStatusDesc);
            unableText.setVisibility(View.VISIBLE);
            unableBack.setVisibility(View.VISIBLE);
        }
        helper.setVisible(R.id.hh_expert_list_bg, false);
        helper.setVisible(R.id.top_line, false);
        helper.setVisible(R.id.bottom_line, false);
        helper.setVisible(R.id.type, !typeHidden);
        helper.addOnClickListener(R.id.hh_expert_list_intro);
        // The type model is bound only when the view is visible, so hidden rows skip that work.
        if (!typeHidden) {
            HHExpertTypeView typeView = helper.getView(R.id.type);
            typeView.bindModel(expert.getTypeViewmodel());
        }
    }
}
