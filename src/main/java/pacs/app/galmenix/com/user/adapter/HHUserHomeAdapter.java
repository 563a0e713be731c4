/*
 * Binds the user home list as sections with empty headers. Each item row shows its name and either
 * a switch with a state label or an arrow. When notifyText applies, it also shows a notification
 * badge. A switch toggle updates the row's state label through the view model and then reports the
 * change to OnSetListener.
 */
package pacs.app.galmenix.com.user.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.config.HHUserItemType;
import pacs.app.galmenix.com.user.viewModel.HHUserHomeSetion;
import pacs.app.galmenix.com.user.viewModel.UserItemViewModel;

public class HHUserHomeAdapter extends BaseSectionQuickAdapter<HHUserHomeSetion, BaseViewHolder> {
    private OnSetListener listener;

    public HHUserHomeAdapter(List<HHUserHomeSetion> dataList, OnSetListener listener) {
        super(R.layout.hh_user_home_item, R.layout.hh_user_home_section, dataList);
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
        holder.setText(R.id.switch_state, item.t.state);
        // Only the online, sameHospital and image types get a switch. The state label is shown and
        // hidden along with it, and the arrow takes their place otherwise.
        boolean showSwitch = hasSwitch(item.t.type);
        holder.setVisible(R.id.switch_view, showSwitch);
        holder.setVisible(R.id.switch_state, showSwitch);
        holder.setVisible(R.id.arrow, !showSwitch);
        boolean haveNotify = item.t.haveNotify();
        holder.setVisible(R.id.notify, haveNotify);
        // The badge text is set only when it is visible, so a hidden badge may keep text from an
        // earlier bind of a recycled view.
        if (haveNotify) {
            holder.setText(R.id.notify, item.t.notifyText);
        }
        Switch view = holder.getView(R.id.switch_view);
        // detach the listener so restoring the checked state does not fire it
        view.setOnCheckedChangeListener(null);
        holder.setChecked(R.id.switch_view, item.t.enabled);
        view.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(holder, item, buttonView, isChecked));
    }

    /**
     * updateState(b) returns the new label, which is written to the row before the listener is
     * called. The holder and item are captured on each bind, so they always match the row's
     * current data.
     */
    private void onSwitchChanged(BaseViewHolder holder, HHUserHomeSetion listItem, CompoundButton compoundButton, boolean b) {
        holder.setText(R.id.switch_state, listItem.t.updateState(b));
        listener.onSet(b, listItem.t);
    }

    private boolean hasSwitch(HHUserItemType type) {
        return type == HHUserItemType.online || type == HHUserItemType.sameHospital || type == HHUserItemType.image;
    }


    public interface OnSetListener {
        void onSet(boolean checked, UserItemViewModel model);
    }
}
