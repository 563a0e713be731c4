/*
 * A framed header view that inflates its data-binding layout detached and then adds the root
 * itself, so the binding object stays available for bindModel.
 */
package pacs.app.galmenix.com.user.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.UserHeaderBinding;
import pacs.app.galmenix.com.user.viewModel.DoctorInfoViewModel;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHUserView extends FrameLayout {

    UserHeaderBinding binding;

    public HHUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToParent is false, so inflate only builds the binding, and the addView below does
        // the attaching.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_user_header_layout, this, false);
        addView(binding.getRoot());
    }

    /**
     * Hands the view model to the layout's bindings, then loads the avatar by hand through
     * ImageLoader with the user image options, reading photoUrl once at call time.
     */
    public void bindModel(DoctorInfoViewModel viewmodel) {
        binding.setViewModel(viewmodel);
        ImageLoader.getInstance().displayImage(viewmodel.photoUrl, binding.avatar, ImageOptions.getUserOptions());
    }
}
