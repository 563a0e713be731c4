/*
 * Adapts a sectioned list of HHWalletCerEntity rows, inflating one layout for items and another
 * for section headers. The base adapter calls convert for ordinary rows and convertHead for header
 * rows. Both cast the raw item to HHWalletCerEntity, so the list must hold only that type.
 */
package pacs.app.galmenix.com.user.wallet.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.wallet.entity.HHWalletCerEntity;

public class HHWalletCerAdapter extends BaseSectionQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HHWalletCerEntity) item);
    }
    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindSection(helper, (HHWalletCerEntity)item);
    }

    public HHWalletCerAdapter(List data) {
        // The first layout is for item rows and the second for section headers. The raw data list
        // is passed straight to the base adapter.
        super(R.layout.hh_wallet_cer_item, R.layout.hh_wallert_cer_section, data);
    }
    protected void bindItem(BaseViewHolder holder, HHWalletCerEntity item) {
        // The arrow appears only on rows marked editable.
        holder.setVisible(R.id.arrow, item.canEdit);
        TextView view = (TextView) holder.getView(R.id.content);
        // An empty value shows the entity's default hint in the hint color, and any other value is
        // shown in black. Both branches set the color because recycled views keep whatever color
        // they had before.
        if (TextUtils.isEmpty(item.t)) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.hh_edit_hint));
            holder.setText(R.id.content, item.getDefaultHint());
        }
        else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.hh_black));
            holder.setText(R.id.content, item.t);
        }
    }
    protected void bindSection(BaseViewHolder helper, HHWalletCerEntity item) {
        helper.setText(R.id.section_name, item.header);
        // Visibility follows haveSectionDes, but the description text is set in either case.
        helper.setVisible(R.id.section_des, item.haveSectionDes);
        helper.setText(R.id.section_des, item.mSectionDes);
    }
}
