/*
 * Shows a price through data binding and caches the width it needs. setModel binds the model and
 * works out the width, and getShowWidth returns that value without measuring. Before any setModel
 * it returns 0.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.HhPriceViewBinding;
import pacs.app.galmenix.com.utils.TextWidthUtil;

public class HHPriceView extends FrameLayout {
    HhPriceViewBinding binding;
    private int width = 0;

    public HHPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.hh_price_view, this, false);
        addView(binding.getRoot());
    }

    public void setModel(HHPriceViewModel model) {
        binding.setModel(model);
        updateWidth(model);
    }

    private void updateWidth(HHPriceViewModel model) {
        // Resetting first keeps a rebind from adding to the previous width.
        width = 0;
        int tag_width = TextWidthUtil.getStringWidth("元", 12, Typeface.NORMAL);
        // A discount adds the old price text (15sp bold), its unit suffix (12sp), a 2dp gap and
        // 14dp of spacing.
        if (model.haveDiscountPrice) {
            int old_width = TextWidthUtil.getStringWidth(model.mOldPrice, 15, Typeface.BOLD);
            width += old_width;
            width += tag_width;
            width += QMUIDisplayHelper.dpToPx(2);
            width += QMUIDisplayHelper.dpToPx(14);
        }

        // The suffix text depends on showMinPrice.
        int tag2_width = TextWidthUtil.getStringWidth(model.showMinPrice? "元起" : "元", 12, Typeface.NORMAL);
        int new_width = TextWidthUtil.getStringWidth(model.mShowPrice, 15, Typeface.BOLD);
        width += new_width;
        // With hidePrice set, only the shown price text counts, with no suffix or gap.
        if (!model.hidePrice) {
            width += tag2_width;
            width += QMUIDisplayHelper.dpToPx(2);
        }
    }

    public int getShowWidth(){
        return width;
    }
}
