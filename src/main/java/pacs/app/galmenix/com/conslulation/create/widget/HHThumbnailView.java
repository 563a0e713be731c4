/*
 * Shows three preview slots (top, center and bottom) for an HHThumbnailViewModel and keeps them in
 * step with its image list. bindViewModel sets the binding, loads the images once, then listens on
 * the model's observable list. Inserts, moves and removals call update on the model before
 * reloading, while in-place changes are not acted on. Glide loads each slot with a center crop, a
 * loading placeholder and a low-resolution preview.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.HHThumbnailViewBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;

public class HHThumbnailView extends FrameLayout{
    HHThumbnailViewBinding binding;

    /**
     * Filled by ButterKnife from the ids top, center and bottom.
     */
    ImageView mTopImageView;
    ImageView mCenterImageView;
    ImageView mBottomImageView;

    public HHThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.hh_thumbnail_view,this,false);
        addView(binding.getRoot());
        ButterKnife.bind(this);
    }

    public void bindViewModel(HHThumbnailViewModel viewModel){
        binding.setViewModel(viewModel);
        loadImages(viewModel);
        // Reload the thumbnails whenever images are added, moved or removed
        viewModel.images.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<HHCaseImageModel>>() {
            @Override
            public void onChanged(ObservableList<HHCaseImageModel> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {
                refresh(viewModel);
            }

            @Override
            public void onItemRangeMoved(ObservableList<HHCaseImageModel> sender, int fromPosition, int toPosition, int itemCount) {
                refresh(viewModel);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {
                refresh(viewModel);
            }
        });
    }

    private void refresh(HHThumbnailViewModel viewModel){
        // update runs before loading so that getImageUrl reads the model's refreshed state.
        viewModel.update();
        loadImages(viewModel);
    }

    private void loadImages(HHThumbnailViewModel viewModel){
        // With no images nothing is loaded, and the slots keep what they showed before.
        if(viewModel.haveImages()) {
            // thumbnail(0.1f) first shows a copy at 10 percent of the full size, for example 40x30
            // for a 400x300 image, until the full image arrives.
            Glide.with(mTopImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.top))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.hh_loading_icon))
                    .thumbnail(0.1f)
                    .into(mTopImageView);
            Glide.with(mCenterImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.center))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.hh_loading_icon))
                    .thumbnail(0.1f)
                    .into(mCenterImageView);
            Glide.with(mBottomImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.bottom))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.hh_loading_icon))
                    .thumbnail(0.1f)
                    .into(mBottomImageView);
        }

    }
}
