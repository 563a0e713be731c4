/*
 * Keeps an upload row's views in step with an OptionViewModel by giving four of its observable
 * fields, and the model itself, one bit each in mDirtyFlags. When the model is set or one of those
 * fields changes, the matching bits are set and a rebind is requested. executeBindings then
 * snapshots and clears the bits. It re-reads and re-registers only the fields whose own bit, the
 * model bit or the invalidate-all bit is set, and writes just the matching view properties. The
 * constructor maps the views and calls invalidateAll, so the first pass fills every view.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.OptionViewModel;
import pacs.app.galmenix.com.uikit.widget.HHSquareLayout;

/**
 * Shows an upload row from an OptionViewModel. count (the progress) drives the bar, enabled (a
 * video) drives selectIcon, checked (edit mode) drives checkBox and visible drives errorLayout.
 */
public class UploadImageListItemBindingImpl extends UploadImageListItemBinding {

    /**
     * There are no included layouts. The views listed by id land at indexes 5 to 7 of the bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.error_bg, 6);
        sViewsWithIds.put(R.id.error_icon, 7);
    }
    /**
     * This is the row root. It is used only in the constructor, where its binding tag is cleared.
     */
    private final HHSquareLayout itemLayout;
    private final ProgressBar progress;

    public UploadImageListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 8: the tagged bound views go to indexes
        // 0 to 4 and the id-listed views to 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UploadImageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches localFieldId cases 0 to 4 in
        // onFieldChange. Array indexes map as 6 errorBg, 7 errorIcon, 3 errorLayout, 5 itemImage,
        // 4 checkBox and 1 selectIcon.
        super(bindingComponent, root, 5
            , (View) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[5]
            , (CheckBox) bindings[4]
            , (ImageView) bindings[1]
            );
        // Clears the marker tags that mapBindings used to find these views, which leaves each
        // view's tag free for other use.
        this.errorLayout.setTag(null);
        this.itemLayout = (HHSquareLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        this.checkBox.setTag(null);
        this.selectIcon.setTag(null);
        // Stores this binding on the root view so that a later bind on that view finds it.
        setRootTag(root);
        // Schedules the first full pass. Until it runs, the views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x20 bit alone makes every branch of
                // executeBindings run: each test mask includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view model's id is handled here. Any other id is ignored and reported as not
        // set by returning false.
        if (5 == variableId) {
            setViewModel((OptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OptionViewModel ViewModel) {
        // Registering comes first. It moves the listener from the old model to the new one, or
        // just drops it for null, so model-wide notifications reach onViewModelChanged through
        // slot 4.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask of executeBindings, so a new model refreshes all four view
            // groups.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same variable id that setViewModel's caller passes to setVariable, so listeners
        // on this binding learn that the model was replaced.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The cast in each case must match
        // what executeBindings registers in that slot.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((OptionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt Progress, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableInt sends, sets the progress bit.
        // Returning true asks the base class to rebind.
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
    private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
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
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean Visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(OptionViewModel ViewModel, int fieldId) {
        // For the model, fieldId 0 means the whole object changed. Notifications about single
        // properties return false and cause no rebind, since this row reads only the observable
        // fields.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a change that arrives mid-pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionViewModel viewModel = mViewModel;
        int viewModelProgressGet = 0;
        int viewModelProgressViewGoneViewVisible = 0;
        int viewModelSelectedViewVisibleViewGone = 0;
        int viewModelEnabledViewVisibleViewGone = 0;
        int viewModelVisibleViewVisibleViewGone = 0;

        // 0x3f covers all six bits, so with none set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means progress, model or invalidate-all. For example, when count moves from 40
            // to 100, bit 0x1 is set and the bar gets progress 100 and turns GONE. At 40 the bar
            // shows, with progress 40.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.count;
                }
                // Re-registering on each pass follows a replaced count field. With a null model or
                // field, the slot is cleared and the bar shows 0 and stays visible.
                updateRegistration(0, viewModelProgress);

                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }

                boolean viewModelProgressGetEquals100 = viewModelProgressGet == 100;
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelProgressGetEquals100) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // the progress bar hides once the upload is complete
                viewModelProgressViewGoneViewVisible = ((viewModelProgressGetEquals100) ? (View.GONE) : (View.VISIBLE));
            }

            // 0x32 means slot 1, model or all. Slot 1 holds the model's enabled field: true shows
            // selectIcon, while false or null hides it.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelSelected = null;
                if (viewModel != null) {
                    viewModelSelected = viewModel.enabled;
                }
                updateRegistration(1, viewModelSelected);

                boolean viewModelSelectedGet = false;
                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }

                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                viewModelSelectedViewVisibleViewGone = ((viewModelSelectedGet) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x34 means slot 2, model or all. Slot 2 holds the model's checked field, which shows
            // or hides checkBox.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.checked;
                }
                updateRegistration(2, viewModelEnabled);

                boolean viewModelEnabledGet = false;
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }

                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                viewModelEnabledViewVisibleViewGone = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x38 means slot 3, model or all. Slot 3 holds the visible field, and errorLayout
            // shows only while it is true.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }
                updateRegistration(3, viewModelVisible);

                boolean viewModelVisibleGet = false;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }

                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                viewModelVisibleViewVisibleViewGone = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only when its own mask hit, the same mask that computed its value
        // above, so an unrelated change leaves the other views untouched.
        if ((dirtyFlags & 0x38L) != 0) {
            this.errorLayout.setVisibility(viewModelVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progress.setProgress(viewModelProgressGet);
            this.progress.setVisibility(viewModelProgressViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.checkBox.setVisibility(viewModelEnabledViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.selectIcon.setVisibility(viewModelSelectedViewVisibleViewGone);
        }
    }
    // dirty flag bits: 0x1 progress, 0x2 selected, 0x4 enabled, 0x8 visible, 0x10 viewModel, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
