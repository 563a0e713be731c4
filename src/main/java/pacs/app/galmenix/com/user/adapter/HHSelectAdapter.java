/*
 * List adapter for a string picker that shows each string and marks the row equal to the selected
 * value.
 */
package pacs.app.galmenix.com.user.adapter;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectedValue;

    public HHSelectAdapter(List<String> list, String select) {
        super(R.layout.hh_user_select_item, list);
        this.selectedValue = select;
    }

    /**
     * Without a selected value, selectedValue stays null. TextUtils.equals is true only when both
     * sides are null, so a row is marked only if its item is null.
     */
    public HHSelectAdapter(List<String> list) {
        super(R.layout.hh_user_select_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        // The text passes through StringUtils.formatHtml before it is shown.
        holder.setText(R.id.name, StringUtils.formatHtml(item));
        holder.setVisible(R.id.selected, TextUtils.equals(item, selectedValue));
    }
}
