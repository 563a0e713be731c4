package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.GeneSimpleInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

/**
 * Inflates hh_create_gene_simple_info through data binding into this frame and passes an
 * HHGeneViewModel to the binding.
 */
public class HHGeneSimpleView extends FrameLayout {

    private GeneSimpleInfoBinding binding;

    public HHGeneSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    private void inflateBinding() {
        // The inflater uses the view's own context, which super has set from the constructor
        // argument.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without attaching it, so the following addView is what puts its
        // root into this frame.
        binding = DataBindingUtil.inflate(inflater, R.layout.hh_create_gene_simple_info, this, false);
        addView(binding.getRoot());
    }

    /**
     * The binding refreshes the inflated views from the given view model.
     */
    public void bindViewModel(HHGeneViewModel vm) {
        binding.setViewModel(vm);
    }
}
