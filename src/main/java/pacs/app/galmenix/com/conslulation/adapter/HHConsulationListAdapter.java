/*
 * Binds a two-level consultation list in which section header rows and consultation item rows each
 * have their own layout, both passed to the base section adapter. The base adapter routes header
 * rows to convertHead and ordinary rows to convert, and these hand off to the protected bindHeader
 * and bindItem so that subclasses can change the binding. Headers carry a title and a "more"
 * button whose clicks go through the adapter's child-click listener. Items read the wrapped model
 * in item.t to fill the name, detail, status badge, type icon, time header and message tips.
 */
package pacs.app.galmenix.com.conslulation.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.conslulation.constants.TipsColors;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;

public class HHConsulationListAdapter extends BaseSectionQuickAdapter <HHConsListSectionModel, BaseViewHolder>{
    public HHConsulationListAdapter(List data) {
        super(R.layout.hh_consulation_list_item, R.layout.hh_consulation_list_section, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HHConsListSectionModel item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHConsListSectionModel item) {
        bindItem(helper, item);
    }

    protected void bindHeader(final BaseViewHolder holder, HHConsListSectionModel item){
        holder.setText(R.id.cons_section_txt, item.header);
        holder.addOnClickListener(R.id.more);
        // setVisible only makes the button invisible, so its space stays reserved when the history
        // link is hidden.
        holder.setVisible(R.id.more, !item.isHiddenHistory);
    }

    protected void bindItem(final BaseViewHolder holder, HHConsListSectionModel item){
        holder.setText(R.id.cons_list_name, item.t.patientName);
        holder.setText(R.id.cons_list_detail, item.t.doctorInfo);
        // In this library setGone's flag means "shown", so true makes the badge visible. The badge
        // gets a shared background looked up by its status color, and it is removed from the
        // layout when tips are hidden.
        if(!item.t.isHiddenStatusTips()) {
            GradientDrawable drawable = TipsColors.BackgroundCache.getBackground(item.t.statusColor());
            holder.getView(R.id.cons_list_status).setBackground(drawable);
            holder.setGone(R.id.cons_list_status, true);
        }else{
            holder.setGone(R.id.cons_list_status, false);
        }
        // A resource id of 0 means this provide type has no icon, so the icon view is removed and
        // no image is set.
        int res = ProvideTypeHelper.getTypeIcon(item.t.provideType);
        boolean showIcon = res != 0;
        holder.setGone(R.id.icon, showIcon);
        if(showIcon) holder.setImageResource(R.id.icon, res);
        // The status text is set even when the badge is gone, so a reused row never keeps a stale
        // label.
        holder.setText(R.id.cons_list_status, item.t.statusTips);

        holder.setText(R.id.tips, item.t.timeHeader);
        holder.setGone(R.id.tips, item.t.hasTimeHeader);
        // The message tips and the detail line take the same flag inverted, so exactly one of them
        // shows for each row.
        holder.setGone(R.id.msg_tips, item.t.hasMessageTips);
        holder.setGone(R.id.cons_list_detail, !item.t.hasMessageTips);
        holder.setVisible(R.id.hh_mini_tips, item.t.fromWMP);
        holder.setText(R.id.msg_tips, item.t.messageTips);
        holder.setTextColor(R.id.msg_tips, item.t.tipsColor);
    }
}
