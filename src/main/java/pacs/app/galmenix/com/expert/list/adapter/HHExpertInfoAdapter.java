/*
 * Lists detail sections for an expert. The library base decides for each entry whether it is a
 * header or a content row, sending headers to convertHead and the rest to convert. A header shows
 * its header string in the section layout, and a content entry shows its t value in the text
 * layout. Both kinds are cast to the same section type.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.entity.HHExpertDetailSection;

public class HHExpertInfoAdapter extends BaseSectionQuickAdapter {

    public HHExpertInfoAdapter(List data) {
        super(R.layout.hh_expert_info_des_item, R.layout.hh_expert_info_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindText(helper, (HHExpertDetailSection) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (HHExpertDetailSection) item);
    }

    protected void bindHeader(BaseViewHolder helper, HHExpertDetailSection section) {
        helper.setText(R.id.section, section.header);
    }

    protected void bindText(BaseViewHolder helper, HHExpertDetailSection section) {
        helper.setText(R.id.text, section.t);
    }
}
