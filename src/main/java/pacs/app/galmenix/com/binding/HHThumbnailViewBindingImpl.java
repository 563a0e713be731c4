/*
 * Drives one thumbnail tile from an HHThumbnailViewModel: the visibility of two rounded images, an
 * upload progress bar, a marker image, two overlay views, the count text and the tile's click
 * listener. Changes in the model's observables and calls to setViewModel only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings takes and clears the bits, re-reads the
 * affected observables, re-registers listeners on them and updates only the views tied to those
 * bits. Nothing here writes back into the view model.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;

public class HHThumbnailViewBindingImpl extends HHThumbnailViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.top has an id but no expression; it lands in slot 8, which the constructor passes
        // as topImage, so 9 slots are mapped in all.
        sViewsWithIds.put(R.id.top, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public HHThumbnailViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HHThumbnailViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local observable slots, 0 to 5: showProgress, uploadProgress, hasThreeImages,
        // hasTwoImages, countText and the view model, matching flag bits 0x1 to 0x20.
        super(bindingComponent, root, 6
            , (com.github.siyamed.shapeimageview.RoundedImageView) bindings[1]
            , (com.github.siyamed.shapeimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.github.siyamed.shapeimageview.RoundedImageView) bindings[8]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the all bit, so the first pass reads every value and updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all bit here: the outer mask 0x7f and every inner mask contain it,
                // so a full pass touches everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((HHThumbnailViewModel) variable);
        }
        else {
            // Any id other than 5 returns false, meaning this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HHThumbnailViewModel ViewModel) {
        // Moves the change listener from any previous model to this one in slot 5; a null model
        // simply drops it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every inner mask, so a new model makes the next pass re-read all values
            // and rebind all views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result asks the base class
        // to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onVisibleBooleanChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 2 :
                return onSecondBooleanChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onThirdBooleanChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onTextFieldChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onViewModelChanged((HHThumbnailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what the observable wrappers send for a value change; only then is bit 0x1
     * set. The handlers below work the same way with their own bit.
     */
    private boolean onVisibleBooleanChanged(ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt ViewModelUploadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondBooleanChanged(ObservableBoolean ViewModelHasThreeImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdBooleanChanged(ObservableBoolean ViewModelHasTwoImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextFieldChanged(ObservableField<String> ViewModelCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notice of all properties (id 0) sets 0x20. This is the only path by which the plain fields
     * clickListener and individualUnit are read again for an existing model, since they are not
     * observable.
     */
    private boolean onViewModelChanged(HHThumbnailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives mid-pass set a fresh bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults when there is no model: no click listener, and every visibility GONE except the
        // progress bar. The bar stays visible because progress 0 is not 100, and the title text is
        // null.
        java.lang.String viewModelCountTextGet = null;
        android.databinding.ObservableBoolean viewModelShowProgress = null;
        int viewModelIndividualUnitViewVISIBLEViewGONE = 0;
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        int viewModelUploadProgressGet = 0;
        boolean viewModelHasThreeImagesGet = false;
        int viewUploadProgressViewVISIBLEViewGONE = 0;
        boolean viewModelIndividualUnit = false;
        boolean viewModelShowProgressGet = false;
        android.view.View.OnClickListener viewModelClickListener = null;
        android.databinding.ObservableInt viewModelUploadProgress = null;
        boolean viewModelHasTwoImagesGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelCountText = null;
        int viewModelHasThreeImagesViewVISIBLEViewGONE = 0;
        int viewModelHasTwoImagesViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelHasThreeImages = null;
        android.databinding.ObservableBoolean viewModelHasTwoImages = null;
        HHThumbnailViewModel viewModel = mViewModel;

        // 0x7f covers bits 0x1 to 0x40, so a change reported by any registered observable, the
        // model or the all bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // clickListener and individualUnit are read only when the model is new or fully
            // changed (0x20) or on an all pass (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.clickListener;
                        // read viewModel.individualUnit
                        viewModelIndividualUnit = viewModel.individualUnit;
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    // The branch taken is noted in a high bit of the local copy, 0x400 or 0x200;
                    // the visibility used below comes from the ternary that follows.
                    if(viewModelIndividualUnit) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.individualUnit ? View.VISIBLE : View.GONE
                    viewModelIndividualUnitViewVISIBLEViewGONE = ((viewModelIndividualUnit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.showProgress;
                    }
                    // Keeps the listener on the current showProgress object, or drops it when the
                    // model has none.
                    updateRegistration(0, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.showProgress.get()
                        viewModelShowProgressGet = viewModelShowProgress.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelShowProgressGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.showProgress.get() ? View.VISIBLE : View.GONE
                    viewModelShowProgressViewVISIBLEViewGONE = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.uploadProgress
                        viewModelUploadProgress = viewModel.uploadProgress;
                    }
                    updateRegistration(1, viewModelUploadProgress);


                    if (viewModelUploadProgress != null) {
                        // read viewModel.uploadProgress.get()
                        viewModelUploadProgressGet = viewModelUploadProgress.get();
                    }
                // Worked example: progress 57 gives VISIBLE and the bar shows 57, while progress
                // 100 gives GONE, so the bar hides once the upload reports 100. Any other value,
                // including one above 100, keeps it visible.
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelUploadProgressGet == 100) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.uploadProgress.get() == 100 ? View.GONE : View.VISIBLE
                    viewUploadProgressViewVISIBLEViewGONE = ((viewModelUploadProgressGet == 100) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasThreeImages
                        viewModelHasThreeImages = viewModel.hasThreeImages;
                    }
                    updateRegistration(2, viewModelHasThreeImages);


                    if (viewModelHasThreeImages != null) {
                        // read viewModel.hasThreeImages.get()
                        viewModelHasThreeImagesGet = viewModelHasThreeImages.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelHasThreeImagesGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.hasThreeImages.get() ? View.VISIBLE : View.GONE
                    viewModelHasThreeImagesViewVISIBLEViewGONE = ((viewModelHasThreeImagesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasTwoImages
                        viewModelHasTwoImages = viewModel.hasTwoImages;
                    }
                    updateRegistration(3, viewModelHasTwoImages);


                    if (viewModelHasTwoImages != null) {
                        // read viewModel.hasTwoImages.get()
                        viewModelHasTwoImagesGet = viewModelHasTwoImages.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelHasTwoImagesGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.hasTwoImages.get() ? View.VISIBLE : View.GONE
                    viewModelHasTwoImagesViewVISIBLEViewGONE = ((viewModelHasTwoImagesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // countText is passed through unchanged; a null model or a null field leaves the title
            // text null.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countText
                        viewModelCountText = viewModel.countText;
                    }
                    updateRegistration(4, viewModelCountText);


                    if (viewModelCountText != null) {
                        // read viewModel.countText.get()
                        viewModelCountTextGet = viewModelCountText.get();
                    }
            }
        }
        // firstImage follows hasThreeImages and secondImage follows hasTwoImages, each updated
        // when its own bit, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x64L) != 0) {

            this.firstImage.setVisibility(viewModelHasThreeImagesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.secondImage.setVisibility(viewModelHasTwoImagesViewVISIBLEViewGONE);
        }
        // The root tile gets the click listener, which becomes null when there is no model, and
        // mboundView5 is shown only when individualUnit is true.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView0.setOnClickListener(viewModelClickListener);
            this.mboundView5.setVisibility(viewModelIndividualUnitViewVISIBLEViewGONE);
        }
        // The progress value and the bar's visibility come from the same read, so both are updated
        // together under 0x62.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView4.setProgress(viewModelUploadProgressGet);
            this.mboundView4.setVisibility(viewUploadProgressViewVISIBLEViewGONE);
        }
        // mboundView6 and mboundView7 share one visibility value and are both shown only while
        // showProgress is true.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView6.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
        // The title text is set from countText when bit 0x10, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCountTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showProgress
        flag 1 (0x2L): viewModel.uploadProgress
        flag 2 (0x4L): viewModel.hasThreeImages
        flag 3 (0x8L): viewModel.hasTwoImages
        flag 4 (0x10L): viewModel.countText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.uploadProgress.get() == 100 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.uploadProgress.get() == 100 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.individualUnit ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.individualUnit ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.hasThreeImages.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.hasThreeImages.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showProgress.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.showProgress.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.hasTwoImages.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.hasTwoImages.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
