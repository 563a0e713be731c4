/*
 * Keeps three EditTexts and a submit button in step with an ImmunoItemViewModel in both
 * directions. Setting the model, or a change reported by the model or by its count, number or part
 * fields, marks a dirty bit and schedules a rebind. executeBindings then copies only the affected
 * values into the views and the button's click listener. Typing in an EditText runs its inverse
 * listener, which writes the text into the matching ObservableField; that field reports the change
 * and sets a dirty bit again. After construction, every read and write of the dirty mask happens
 * under the instance lock, and the mask is the only state the callbacks share with the rebind
 * pass.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;

/**
 * Binds an ImmunoItemViewModel to three two-way EditTexts and a submit button. Dirty bits are 0x1
 * count, 0x2 number, 0x4 viewModel, 0x8 part and 0x10 invalidateAll. Every mask tested in
 * executeBindings includes 0x10, so a full invalidation refreshes everything.
 */
public class CreateConsultBindingImpl extends CreateImmunoItemInfoBinding  {

    /**
     * No included layouts are merged into this binding, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the array that
     * mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // select_item goes to slot 5, after the five tagged views in slots 0 to 4; the constructor
        // passes that slot, a RecyclerView, to the superclass.
        sViewsWithIds.put(R.id.select_item, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * editFieldB shows viewModel.part, editFieldA shows viewModel.number and editFieldC shows
     * viewModel.count; each EditText also writes user edits back through its listener below.
     */
    @NonNull
    private final android.widget.EditText editFieldB;
    @NonNull
    private final android.widget.EditText editFieldA;
    @NonNull
    private final android.widget.EditText editFieldC;
    @NonNull
    private final android.widget.Button submitButton;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editFieldBListener = new android.databinding.InverseBindingListener() {
        // Runs on each change to editFieldB's text once the first full pass has attached the
        // watcher, and pushes the text into viewModel.part.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.get()
            //         is viewModel.part.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldB);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel viewModel = mViewModel;
            // viewModel.part
            android.databinding.ObservableField<java.lang.String> viewModelPart = null;

            // With no view model, or with a null part field, the typed text stays only in the view
            // and the model keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.part;

                if ((viewModelPart != null)) {
                    // The set reaches this binding through registration slot 3, so onFieldBChanged
                    // marks 0x8 and a rebind follows. The text adapter ignores text equal to what
                    // editFieldB already shows, so that echo ends there.
                    viewModelPart.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes editFieldA's text into viewModel.number, which is an ObservableField<String>.
     */
    private android.databinding.InverseBindingListener editFieldAListener = new android.databinding.InverseBindingListener() {
        // The text goes into the field registered in slot 1, so the change comes back to this
        // binding as dirty bit 0x2 and rewrites editFieldA only if the text differs.
        @Override
        public void onChange() {
            // Inverse of viewModel.onClick.get()
            //         is viewModel.onClick.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldA);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel viewModel = mViewModel;
            // viewModel.onClick
            android.databinding.ObservableField<java.lang.String> viewModelOnClick = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOnClick = viewModel.number;

                if ((viewModelOnClick != null)) {
                    viewModelOnClick.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes editFieldC's text into viewModel.count under the same null rules as the other two
     * listeners; the change returns through slot 0 as dirty bit 0x1.
     */
    private android.databinding.InverseBindingListener editFieldCListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.count.get()
            //         is viewModel.count.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldC);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel viewModel = mViewModel;
            // viewModel.count
            android.databinding.ObservableField<java.lang.String> viewModelCount = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCount = viewModel.count;

                if ((viewModelCount != null)) {
                    viewModelCount.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * This is the public entry point used at inflation. mapBindings walks root and fills a 6-slot
     * array: slots 0 to 4 come from the layout's binding tags, and slot 5 comes from
     * sViewsWithIds.
     */
    public CreateConsultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreateConsultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding may register: 0 for count, 1 for
        // number, 2 for the view model and 3 for part.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings has already used to place
        // the view.
        this.rootLayout.setTag(null);
        this.editFieldB = (android.widget.EditText) bindings[1];
        this.editFieldB.setTag(null);
        this.editFieldA = (android.widget.EditText) bindings[2];
        this.editFieldA.setTag(null);
        this.editFieldC = (android.widget.EditText) bindings[3];
        this.editFieldC.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        // Ties root to this binding, so looking up the binding from that view returns this
        // instance.
        setRootTag(root);
        // Replaces the initial all-ones mask with the 0x10 bit alone, so the first executeBindings
        // fills every view and attaches the text watchers even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending narrower bits. Nothing is lost,
                // because 0x10 by itself selects every branch.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any change until the
            // next pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 5 is handled. Any other id returns false, so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel ViewModel) {
        // Registers the new model in slot 2 before storing it. This drops the listener on any
        // previous model, so that model's later notifications no longer mark this binding dirty; a
        // null model just removes the registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of every mask tested in executeBindings, so a new model refreshes all
            // three texts and the click listener.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel variable (id 5) changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case must match the
        // slots used in setViewModel and executeBindings. Returning false for an unknown slot
        // means the base class requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldCChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldAChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel) object, fieldId);
            case 3 :
                return onFieldBChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFieldCChanged(android.databinding.ObservableField<java.lang.String> FieldC, int fieldId) {
        // fieldId 0 is the id an ObservableField reports from set for a whole-value change; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldAChanged(android.databinding.ObservableField<java.lang.String> FieldA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel ViewModel, int fieldId) {
        // A model notification counts only when it reports id 0, meaning all properties. A
        // single-property id leaves the views unchanged, and field values still arrive through
        // their own slots.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldBChanged(android.databinding.ObservableField<java.lang.String> FieldB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together under the lock means a bit set while this pass
            // runs is kept for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.part.get()
        java.lang.String viewModelPartGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClick.get()
        java.lang.String viewModelOnClickGet = null;
        // viewModel
        pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel viewModel = mViewModel;
        // viewModel.count.get()
        java.lang.String viewModelCountGet = null;
        // viewModel.clickListener
        android.view.View.OnClickListener viewModelClickListener = null;
        // viewModel.part
        android.databinding.ObservableField<java.lang.String> viewModelPart = null;
        // viewModel.onClick
        android.databinding.ObservableField<java.lang.String> viewModelOnClick = null;
        // viewModel.count
        android.databinding.ObservableField<java.lang.String> viewModelCount = null;

        // 0x1f is the union of all five bits; with an empty mask, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x14 is the model and full-refresh bits. clickListener is a plain field, so only a
            // new model or invalidateAll re-reads it; with a null model the button gets a null
            // listener.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelClickListener = viewModel.clickListener;
                }
            }
            // Example: after only count.set, dirtyFlags is 0x1. 0x1 & 0x15 is nonzero, while 0x1 &
            // 0x16, 0x1 & 0x1c and 0x1 & 0x14 are zero, so only editFieldC is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                }
                // Re-registering on every pass makes slot 0 follow whichever count field the
                // current model holds. Passing null when there is no model removes the old
                // listener.
                updateRegistration(0, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.number;
                }
                // Slot 1 tracks viewModel.number, so onFieldAChanged and dirty bit 0x2 belong to
                // this field.
                updateRegistration(1, viewModelOnClick);

                if (viewModelOnClick != null) {
                    // read viewModel.onClick.get()
                    viewModelOnClickGet = viewModelOnClick.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.part
                    viewModelPart = viewModel.part;
                }
                // Slot 3 tracks viewModel.part, which matches onFieldBChanged and bit 0x8.
                updateRegistration(3, viewModelPart);

                if (viewModelPart != null) {
                    // read viewModel.part.get()
                    viewModelPartGet = viewModelPart.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null value, from a missing model or a field holding null, is passed through and
            // leaves editFieldB showing no text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldB, viewModelPartGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are attached only when 0x10 is set, that is on the first pass and after
            // invalidateAll; value changes alone never reattach them. The three null callbacks
            // leave only the InverseBindingListener, which runs on each text change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldB, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldBListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldA, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldAListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldC, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldCListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldA, viewModelOnClickGet);
        }
        // Uses the same mask as the count read above, so editFieldC is written exactly when its
        // value was re-read.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldC, viewModelCountGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With no model, or a model whose clickListener is null, the button is left with no
            // click handler.
            this.submitButton.setOnClickListener(viewModelClickListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.number
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.part
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
