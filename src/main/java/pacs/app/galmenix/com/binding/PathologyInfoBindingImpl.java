/*
 * Binds three EditTexts to the serialNumber, part and count fields of an HHBingliViewModel in both
 * directions. A new model, or a set on any of those ObservableFields, marks a dirty bit under the
 * instance lock and requests a rebind; executeBindings then copies just the affected values into
 * the views. Text typed by the user flows back through one InverseBindingListener per EditText
 * into the matching field, whose notification marks the bit again and brings the value back to the
 * view. The dirty bits are 0x1 count, 0x2 serialNumber, 0x4 the model, 0x8 part and 0x10 full
 * refresh; every text mask contains both 0x10 and 0x4.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PathologyInfoBindingImpl extends PathologyInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view is reached through its binding tag, so neither an id map nor included layouts
        // are needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * editFieldA shows serialNumber, editFieldB shows part and editFieldC shows count.
     */
    @NonNull
    private final android.widget.EditText editFieldA;
    @NonNull
    private final android.widget.EditText editFieldB;
    @NonNull
    private final android.widget.EditText editFieldC;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editFieldAListener = new android.databinding.InverseBindingListener() {
        // Runs on each text change once the first full pass has attached the watcher, and pushes
        // editFieldA's text into serialNumber.
        @Override
        public void onChange() {
            // Inverse of viewModel.serialNumber.get()
            //         is viewModel.serialNumber.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldA);
            // viewModel.serialNumber
            android.databinding.ObservableField<java.lang.String> viewModelSerialNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel viewModel = mViewModel;
            // viewModel.serialNumber != null
            boolean viewModelSerialNumberJavaLangObjectNull = false;

            // Both the model and its serialNumber field must be non-null; otherwise the typed text
            // stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSerialNumber = viewModel.serialNumber;

                viewModelSerialNumberJavaLangObjectNull = (viewModelSerialNumber) != (null);
                if (viewModelSerialNumberJavaLangObjectNull) {


                    // The set comes back through slot 1 as dirty bit 0x2. The text adapter ignores
                    // text equal to what is already shown, so the round trip stops there.
                    viewModelSerialNumber.set(((java.lang.String) (text)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editFieldBListener = new android.databinding.InverseBindingListener() {
        // Same steps for editFieldB into viewModel.part; the change returns through slot 3 as bit
        // 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.get()
            //         is viewModel.part.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldB);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel viewModel = mViewModel;
            // viewModel.part
            android.databinding.ObservableField<java.lang.String> viewModelPart = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.part;

                if ((viewModelPart != null)) {
                    viewModelPart.set(((java.lang.String) (text)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editFieldCListener = new android.databinding.InverseBindingListener() {
        // editFieldC goes into viewModel.count and returns through slot 0 as bit 0x1, under the
        // same null rules.
        @Override
        public void onChange() {
            // Inverse of viewModel.count.get()
            //         is viewModel.count.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFieldC);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel viewModel = mViewModel;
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

    public PathologyInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views fill slots 0 to 3: the root layout, then editFieldA, editFieldB and
        // editFieldC.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PathologyInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 4 observable slots: 0 for count, 1 for serialNumber, 2 for the model and 3 for
        // part.
        super(bindingComponent, root, 4
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tag removes the binding marker after mapBindings has placed the view.
        this.editFieldA = (android.widget.EditText) bindings[1];
        this.editFieldA.setTag(null);
        this.editFieldB = (android.widget.EditText) bindings[2];
        this.editFieldB.setTag(null);
        this.editFieldC = (android.widget.EditText) bindings[3];
        this.editFieldC.setTag(null);
        // Links root to this binding, so looking up the binding from the view returns this
        // instance.
        setRootTag(root);
        // The 0x10 bit alone makes the first pass read every field and attach the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than OR-ing; 0x10 already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first pass, and after any later change until the
            // next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 5; other ids report false and leave the binding unchanged.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel ViewModel) {
        // Moving slot 2 to the new model stops listening to the old one; a null model just
        // unregisters.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 selects all three text branches, so a new model refreshes every EditText and
            // moves slots 0, 1 and 3 to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the slot number used in updateRegistration. Returning true makes
        // the base class request a rebind; false skips it.
        switch (localFieldId) {
            case 0 :
                return onFieldCChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldAChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel) object, fieldId);
            case 3 :
                return onFieldBChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFieldCChanged(android.databinding.ObservableField<java.lang.String> FieldC, int fieldId) {
        // 0 is the id that ObservableField.set reports for a whole-value change; any other id is
        // ignored.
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
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel ViewModel, int fieldId) {
        // A model notification counts only when it reports id 0, meaning all properties. A
        // single-property id leaves the views as they are.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit set during this pass for the next one.
            mDirtyFlags = 0;
        }
        // viewModel.serialNumber
        android.databinding.ObservableField<java.lang.String> viewModelSerialNumber = null;
        // viewModel
        pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel viewModel = mViewModel;
        // viewModel.serialNumber.get()
        java.lang.String viewModelSerialNumberGet = null;
        // viewModel.part.get()
        java.lang.String viewModelPartGet = null;
        // viewModel.count.get()
        java.lang.String viewModelCountGet = null;
        // viewModel.part
        android.databinding.ObservableField<java.lang.String> viewModelPart = null;
        // viewModel.count
        android.databinding.ObservableField<java.lang.String> viewModelCount = null;

        // 0x1f is all bits; with none set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x16 is the serialNumber, model and full-refresh bits. Example: a new model gives
            // 0x4, and 0x4 & 0x16, 0x4 & 0x15 and 0x4 & 0x1c are all nonzero, so all three fields
            // are re-read.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.serialNumber
                    viewModelSerialNumber = viewModel.serialNumber;
                }
                // Re-registering slot 1 on each pass follows the field object the current model
                // holds; with no model it passes null and drops the old listener.
                updateRegistration(1, viewModelSerialNumber);

                if (viewModelSerialNumber != null) {
                    // read viewModel.serialNumber.get()
                    viewModelSerialNumberGet = viewModelSerialNumber.get();
                }
            }
            // Example: after count.set only bit 0x1 is set. 0x1 & 0x15 is nonzero, while 0x1 &
            // 0x16 and 0x1 & 0x1c are zero, so editFieldC alone is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                }
                updateRegistration(0, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.part
                    viewModelPart = viewModel.part;
                }
                // Slot 3 holds part, which matches onFieldBChanged and bit 0x8.
                updateRegistration(3, viewModelPart);

                if (viewModelPart != null) {
                    // read viewModel.part.get()
                    viewModelPartGet = viewModelPart.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // A null value, from a missing model or a field holding null, clears editFieldA.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldA, viewModelSerialNumberGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are attached only under 0x10, on the first pass and after invalidateAll,
            // never on value changes. The null callbacks leave only the inverse listener to run on
            // each text change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldA, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldAListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldB, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldBListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFieldC, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFieldCListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldB, viewModelPartGet);
        }
        // Same mask as the count read, so editFieldC is written exactly when count was re-read.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFieldC, viewModelCountGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.serialNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.part
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
