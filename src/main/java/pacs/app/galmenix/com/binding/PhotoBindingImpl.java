/*
 * Keeps the photo row in step with an ImageViewModel. The thumbnail is visible only while
 * hasImages is true, and the view model's click listener goes on the inner image view. Changes to
 * the view model or to hasImages set bits in mDirtyFlags through onFieldChange. executeBindings
 * then takes a snapshot of those bits and applies only the updates they require. The constructor
 * starts with a full invalidation, so the first pass sets every view.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoDemoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;

public class PhotoBindingImpl extends PhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The demo view is found by its id and placed in slot 3 rather than by a binding tag,
        // which is why the constructor never clears its tag.
        sViewsWithIds.put(R.id.demo, 3);
    }

    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    /**
     * The bits mean: 0x1 hasImages changed, 0x2 view model replaced or notified, 0x4 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public PhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: 0 is the root layout, 1 the thumbnail, 2 the image view and 3
        // the demo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (HHPhotoDemoView) bindings[3]
                , (HHThumbnailView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the 0x7 and the 0x6 masks, so a full invalidation refreshes
            // the visibility and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 5 is accepted, the same id passed to notifyPropertyChanged in
            // setViewModel.
            if (5 == variableId) {
                setViewModel((ImageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ImageViewModel ViewModel) {
        // Slot 1 now listens to the new view model, and a null argument unregisters it. Bit 0x2
        // causes both the visibility and the click listener to be recomputed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hasImages observable registered in executeBindings, and 1 is the
        // view model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean ViewModelFlagObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(ImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFlagFieldGet = false;
        ImageViewModel viewModel = mViewModel;
        View.OnClickListener viewModelClickListener = null;
        int viewModelFlagViewGONEViewVISIBLE = 0;

        // Every dirty bit falls inside 0x7, so this block runs on each non-empty pass and rereads
        // hasImages each time. A null view model or flag leaves the value false, which gives
        // View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {
                ObservableBoolean viewModelFlag = null;
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.hasImages;
                }
                // Moves slot 0's listener to the current view model's hasImages, so toggling that
                // flag sets bit 0x1 and schedules a rebind.
                updateRegistration(0, viewModelFlag);
                if (viewModelFlag != null) {
                    viewModelFlagFieldGet = viewModelFlag.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModelFlagFieldGet) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read viewModelFlag ? View.VISIBLE : View.GONE
                viewModelFlagViewGONEViewVISIBLE = ((viewModelFlagFieldGet) ? (View.VISIBLE) : (View.GONE));

                // Example: if only hasImages changed (0x1), 0x1 & 0x6 is zero, so the click
                // listener is neither reread nor reapplied.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.click
                            viewModelClickListener = viewModel.clickListener;
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // View.GONE removes the thumbnail from layout rather than just hiding it.
            this.thumbnail.setVisibility(viewModelFlagViewGONEViewVISIBLE);
        }
    }
}
