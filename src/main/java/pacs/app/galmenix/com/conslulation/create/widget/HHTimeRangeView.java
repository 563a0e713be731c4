/*
 * Shows a time range from an HHTimeRangeVM through data binding alone. The constructor inflates
 * the layout and adds its root to this frame; bindData hands the model to the binding, which fills
 * the views.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.TimeRangeViewBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

public class HHTimeRangeView extends FrameLayout{
    TimeRangeViewBinding binding;
    public HHTimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // getContext has already been set by super, so it is the same context the constructor
        // received.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.hh_create_time_range_view,this,false);
        addView(binding.getRoot());
    }

    public void bindData(HHTimeRangeVM vm){
        // Calling bindData again replaces the previous model in the binding.
        binding.setViewModel(vm);
    }


}
