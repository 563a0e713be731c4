/*
 * Two-way binds a date text and a number edit field to a DicomTimeViewModel. Model changes come in
 * through slots 0 (date), 1 (number) and 2 (model), and each slot sets one dirty bit.
 * executeBindings re-reads the marked strings and writes them to the views. Text that changes in
 * either view flows back through an InverseBindingListener, which copies it into the matching
 * observable. That marks its bit and schedules another pass. Both listeners are attached only on a
 * full-rebind pass.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.view.View;

public class HhDicomTimeNumberBinding extends DicomTimeNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * time_layout and arrow have ids but no binding expressions, so this table tells mapBindings
     * to place them at indexes 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.time_layout, 3);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.arrow, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private InverseBindingListener dateViewTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.date.get()
            //         is viewModel.date.set((java.lang.String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(dateView);
            // localize variables for thread safety
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel viewModel = mViewModel;
            // viewModel.date
            android.databinding.ObservableField<java.lang.String> viewModelDate = null;
            // viewModel != null
            boolean hasViewModel = false;
            // viewModel.date != null
            boolean hasDate = false;



            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {


                viewModelDate = viewModel.date;

                hasDate = (viewModelDate) != (null);
                if (hasDate) {




                    // Setting the field fires onDateChanged, which sets 0x1 and requests a rebind
                    // that writes this string back to dateView.
                    viewModelDate.set(((java.lang.String) text));
                }
            }
        }
    };
    /**
     * Works like the date listener, but copies numberEdit's text into viewModel.number.
     */
    private InverseBindingListener numberEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(numberEdit);
            // localize variables for thread safety
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel viewModel = mViewModel;
            // viewModel.number != null
            boolean hasNumber = false;
            // viewModel != null
            boolean hasViewModel = false;
            // viewModel.number
            android.databinding.ObservableField<java.lang.String> viewModelNumber = null;



            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {


                viewModelNumber = viewModel.number;

                hasNumber = (viewModelNumber) != (null);
                if (hasNumber) {




                    viewModelNumber.set(((java.lang.String) text));
                }
            }
        }
    };

    /**
     * mapBindings returns five views. Index 0 is the root, 1 and 2 are the tagged date and number
     * views, and 3 and 4 are the id-only views.
     */
    public HhDicomTimeNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HhDicomTimeNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 date, 1 number, 2 the model. The views are passed in the
        // parent's order: arrow, date, number, time layout.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Only tagged views carry binding tags to clear. Arrow and timeLayout were found by id.
        this.dateView.setTag(null);
        this.numberEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It is part of both text masks and is the only bit
                // that attaches the text watchers.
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
        // 5 is the only variable id accepted. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel ViewModel) {
        // Slot 2 follows the new model so its whole-object notifications keep reaching
        // onViewModelChanged.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both text masks, so a new model refreshes date and number and moves their
            // slots to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. These numbers must match the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDateChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onNumberChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDateChanged(android.databinding.ObservableField<java.lang.String> Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNumberChanged(android.databinding.ObservableField<java.lang.String> Number, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel ViewModel, int fieldId) {
        // Only a notification with fieldId 0 marks the model dirty. Notifications for individual
        // property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Text written back by the listeners during this pass
        // sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDate = null;
        java.lang.String viewModelNumberGet = null;
        pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelNumber = null;

        // 0xf covers every bit. If none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is date | model | full rebind. Example: number.set alone sets 0x2, so this block
            // is skipped and dateView keeps its text while numberEdit is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    // Registering null when the model is null drops any listener left on the
                    // previous model's date field.
                    updateRegistration(0, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.get()
                        viewModelDateGet = viewModelDate.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.number;
                    }
                    updateRegistration(1, viewModelNumber);


                    if (viewModelNumber != null) {
                        // read viewModel.number.get()
                        viewModelNumberGet = viewModelNumber.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelDateGet);
        }
        // Runs only when 0x8 is set, after invalidateAll, so setViewModel alone never reattaches
        // the watchers. Null before-change and on-change callbacks leave only the inverse listener
        // to react to edits.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dateViewTextChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberEditTextChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberEdit, viewModelNumberGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.date
        0x2L: viewModel.number
        0x4L: viewModel
        0x8L: full rebind
    flag mapping end*/
}
