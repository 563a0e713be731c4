/*
 * FrameLayout that, when built from XML, inflates the hh_immuno_selected_view binding layout as
 * its only child. bindData passes an ImmunoSelectedViewModel to that binding.
 */
package pacs.app.galmenix.com.conslulation.immuno.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ImmunoSelectedViewBinding;

public class ImmunoSelectedView extends FrameLayout {

    ImmunoSelectedViewBinding binding;

    public ImmunoSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    private void initBinding() {
        // The layout is inflated with attachToParent false and then added explicitly, so the
        // binding root becomes this view's child.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.hh_immuno_selected_view,
                this,
                false);
        addView(binding.getRoot());
    }

    public void bindData(ImmunoSelectedViewModel model){
        binding.setViewModel(model);
    }
}
