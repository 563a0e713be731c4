/*
 * Inflates hh_create_item_info through data binding into this frame and passes an HHTextItem to
 * the binding as its type view model.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ItemInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem;

public class HHComponentTypeView extends FrameLayout {
    private ItemInfoBinding binding;

    public HHComponentTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }
    private void inflateBinding(Context context) {
        // The layout is inflated without attaching it, so the following addView is what puts its
        // root into this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_item_info, this, false);
        addView(binding.getRoot());
    }

    public void bindViewModel(HHTextItem item) {
        // The binding refreshes the inflated views from the given item.
        binding.setTypeViewModel(item);
    }
}
