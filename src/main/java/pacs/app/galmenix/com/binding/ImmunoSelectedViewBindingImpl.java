/*
 * Drives a clickable row from an ImmunoSelectedViewModel with the Android data binding library.
 * The view model's visibility and priceVisibility ObservableInts each set a number shown as text
 * and decide whether part of the row is visible. Its clickListener is attached to the root.
 * setViewModel registers the view model in slot 2, and executeBindings registers the two
 * ObservableInts in slots 0 and 1. A change to any of them therefore sets a dirty bit through
 * onFieldChange and schedules a pass that rewrites only the views depending on it.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel;

public class ImmunoSelectedViewBindingImpl extends ImmunoSelectedViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon view is found by id, and it lands in slot 4. Slots 0 to 3 come from
        // binding tags.
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.icon, 4);
    }
    /**
     * Bit 0x1 is visibility, 0x2 is priceVisibility, 0x4 is the view model and 0x8 is a full
     * refresh. Starting at all ones keeps hasPendingBindings true until the constructor sets 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;

    public ImmunoSelectedViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root LinearLayout at 0, text view 1, inner layout 2, text view 3 and the
        // icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImmunoSelectedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the three onFieldChange slots: 0 visibility, 1 priceVisibility and
        // 2 the view model.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three write masks, so a refresh rewrites the click listener and
                // both number rows.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for viewModel, also passed to notifyPropertyChanged. Any other id
        // returns false.
        if (5 == variableId) {
            setViewModel((ImmunoSelectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ImmunoSelectedViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 1 :
                return onRankChanged((ObservableInt) object, fieldId);
            case 2 :
                return onViewModelChanged((ImmunoSelectedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt Count, int fieldId) {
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
    private boolean onRankChanged(ObservableInt Rank, int fieldId) {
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
    /**
     * Only a whole-object notice (field id 0) dirties the view model; other field ids are ignored.
     */
    private boolean onViewModelChanged(ImmunoSelectedViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPriceVisibilityGreaterThanZeroViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelVisibilityGreaterThanZeroViewVISIBLEViewGONE = 0;
        pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel viewModel = mViewModel;
        boolean viewModelPriceVisibilityGreaterThanZero = false;
        int viewModelPriceVisibilityGet = 0;
        java.lang.String viewModelCountViewModelVisibilityGetTextView = null;
        ObservableInt viewModelPriceVisibility = null;
        boolean viewModelVisibilityGreaterThanZero = false;
        int viewModelVisibilityGet = 0;
        ObservableInt viewModelVisibility = null;
        java.lang.String viewModelPriceVisibilityGetViewModelRankIconTextView = null;

        // 0xf covers every input; with no bit set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is visibility, view model or refresh. A priceVisibility change alone (0x2) skips
            // this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.visibility;
                    }
                    // Re-registering follows a view model that swaps in a different ObservableInt.
                    // A null value unregisters slot 0, and the value then reads as 0.
                    updateRegistration(0, viewModelVisibility);


                // read viewModel.visibility.get()
                if (viewModelVisibility != null) {
                    viewModelVisibilityGet = viewModelVisibility.get();
                }


                // read viewModel.visibility.get() > 0
                viewModelVisibilityGreaterThanZero = (viewModelVisibilityGet) > (0);
                // Bits 0x10 to 0x80 record which branch was taken, only in the local copy.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisibilityGreaterThanZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read String.valueOf(viewModel.visibility.get())
                viewModelCountViewModelVisibilityGetTextView = java.lang.String.valueOf(viewModelVisibilityGet);


                // read viewModel.visibility.get() > 0 ? View.VISIBLE : View.GONE
                viewModelVisibilityGreaterThanZeroViewVISIBLEViewGONE = ((viewModelVisibilityGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is priceVisibility, view model or refresh, with the same read and compare done
            // on slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceVisibility
                        viewModelPriceVisibility = viewModel.priceVisibility;
                    }
                    updateRegistration(1, viewModelPriceVisibility);


                // read viewModel.priceVisibility.get()
                if (viewModelPriceVisibility != null) {
                    viewModelPriceVisibilityGet = viewModelPriceVisibility.get();
                }


                // read viewModel.priceVisibility.get() > 0
                viewModelPriceVisibilityGreaterThanZero = (viewModelPriceVisibilityGet) > (0);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelPriceVisibilityGreaterThanZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read String.valueOf(viewModel.priceVisibility.get())
                viewModelPriceVisibilityGetViewModelRankIconTextView = java.lang.String.valueOf(viewModelPriceVisibilityGet);


                // read viewModel.priceVisibility.get() > 0 ? View.VISIBLE : View.GONE
                viewModelPriceVisibilityGreaterThanZeroViewVISIBLEViewGONE = ((viewModelPriceVisibilityGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc is view model or refresh only. clickListener is a plain field, so replacing it
            // takes effect only after setViewModel, a whole-object notice or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.clickListener;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(viewModelClickListener);
        }
        // Example: visibility.get() of 3 shows mboundView1 with the text 3. A value of 0 or below
        // still sets the text but hides the view.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(viewModelVisibilityGreaterThanZeroViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCountViewModelVisibilityGetTextView);
        }
        // priceVisibility controls whether the inner layout mboundView2 is visible, while its
        // value is written as text into mboundView3.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(viewModelPriceVisibilityGreaterThanZeroViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPriceVisibilityGetViewModelRankIconTextView);
        }
    }
}
