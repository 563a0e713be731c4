/*
 * Binds a list of FuncViewItem into BaseQuickAdapter rows that inflate hh_keyboard_funcview_item,
 * setting each row's title text and icon image. It registers the icon as a clickable child view so
 * that HHKeyboardFuncView's child-click listener is told which position was tapped.
 */
package pacs.app.galmenix.com.message.widget.funcView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHFuncViewAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The list is untyped, so an element that is not a FuncViewItem fails here with a
        // ClassCastException.
        bindFuncItem(baseViewHolder, (FuncViewItem)o);
    }

    public HHFuncViewAdapter(List list) {
        super(R.layout.hh_keyboard_funcview_item, list);
    }

    protected void bindFuncItem(BaseViewHolder baseViewHolder, FuncViewItem item) {
        baseViewHolder.setText(R.id.title, item.title);
        baseViewHolder.setImageResource(R.id.icon, item.icon);
        // Only the icon, not the whole row, reports child clicks; taps on the title do nothing.
        baseViewHolder.addOnClickListener(R.id.icon);
    }
}
