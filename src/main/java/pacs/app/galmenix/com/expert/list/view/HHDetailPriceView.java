/*
 * Frame view that inflates the detail price layout through data binding and shows whatever price
 * model it is given.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ExpertDetailPriceBinding;

public class HHDetailPriceView extends FrameLayout {

    ExpertDetailPriceBinding binding;

    public HHDetailPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    /**
     * Inflated without attaching and then added explicitly, so the binding root becomes this
     * frame's child.
     */
    private void inflateBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_expert_detail_price, this, false);
        addView(binding.getRoot());
    }

    /**
     * Setting a new model updates the bound layout; the binding exists from construction on.
     */
    public void bindViewModel(DetailPriceModel model){
        binding.setModel(model);
    }
}
