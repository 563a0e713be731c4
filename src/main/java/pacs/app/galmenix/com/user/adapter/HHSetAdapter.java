/*
 * Binds the settings list as sections. Header rows bind nothing, and each item row shows a name,
 * an optional subtitle, and either a switch or an arrow. Switch changes go to the shared
 * HHUserHomeAdapter.OnSetListener with the row's view model.
 */
package pacs.app.galmenix.com.user.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.user.config.HHUserItemType;
import pacs.app.galmenix.com.user.viewModel.HHUserHomeSetion;
import pacs.app.galmenix.com.user.viewModel.UserItemViewModel;

public class HHSetAdapter extends BaseSectionQuickAdapter<HHUserHomeSetion, BaseViewHolder> {
    private HHUserHomeAdapter.OnSetListener listener;

    public HHSetAdapter(List<HHUserHomeSetion> dataList, HHUserHomeAdapter.OnSetListener listener) {
        super(R.layout.hh_user_set_item, R.layout.hh_user_home_section, dataList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, HHUserHomeSetion item) {
        bindItem(holder, item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, HHUserHomeSetion item) {
        bindHead(holder, item);
    }

    protected void bindHead(BaseViewHolder holder, HHUserHomeSetion item) {
    }

    protected void bindItem(BaseViewHolder holder, HHUserHomeSetion item) {
        holder.setText(R.id.name, item.t.name);
        // Only the about and cache rows show the subtitle. getSubtitle still runs for every row
        // and returns "" for the rest.
        holder.setVisible(R.id.content, hasDetail(item.t));
        holder.setText(R.id.content, getSubtitle(item.t, holder.getView(R.id.content).getContext()));
        // The image row is the only one here with a switch. Every other row shows an arrow
        // instead.
        boolean isImage = item.t.type == HHUserItemType.image;
        holder.setVisible(R.id.switch_view, isImage);
        holder.setVisible(R.id.arrow, !isImage);
        ((Switch) holder.getView(R.id.switch_view)).setOnCheckedChangeListener(null);
        // The listener was cleared just above, so restoring a recycled row's state does not reach
        // listener.onSet. The lambda is attached again on the next line, bound to this row's item.
        holder.setChecked(R.id.switch_view, item.t.enabled);
        ((Switch) holder.getView(R.id.switch_view)).setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(item, buttonView, isChecked));
    }

    private void onSwitchChanged(HHUserHomeSetion setion, CompoundButton buttonView, boolean isChecked) {
        listener.onSet(isChecked, setion.t);
    }

    private boolean hasDetail(UserItemViewModel item) {
        return item.type == HHUserItemType.about || item.type == HHUserItemType.cache;
    }

    /**
     * The about row shows the app version string and the cache row shows model.state. Any other
     * type falls through the switch and keeps "".
     */
    private String getSubtitle(UserItemViewModel model, Context context) {
        String detail = "";
        switch (model.type) {
            case about:
                detail = AppUtils.getVersionStr(context);
                break;
            case cache:
                detail = model.state;
                break;
        }
        return detail;
    }
}
