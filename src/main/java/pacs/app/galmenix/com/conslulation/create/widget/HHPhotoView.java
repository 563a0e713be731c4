/*
 * Shows an upload thumbnail strip and optional sample images for one ImageViewModel. The layout is
 * data-bound and its child views are found by ButterKnife. bindViewModel passes the model to the
 * binding, shows or hides the samples according to haveDemo, and then hands the thumbnail model to
 * HHThumbnailView.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.PhotoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageViewModel;

public class HHPhotoView extends FrameLayout{
    HHThumbnailView mThumbnail;
    PhotoBinding binding;
    HHPhotoDemoView mDemoView;

    public HHPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // Inflated without attaching and then added explicitly; ButterKnife.bind must follow
        // addView so the ids are inside this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_photo,this,false);
        addView(binding.getRoot());
        ButterKnife.bind(this);
    }

    public void bindViewModel(ImageViewModel viewModel){
        binding.setViewModel(viewModel);
        if(viewModel.haveDemo())
            mDemoView.bindViewModel(viewModel.demoImages);
        else
            mDemoView.setVisibility(GONE);
        mThumbnail.bindViewModel(viewModel.thumbnails);
    }
}
