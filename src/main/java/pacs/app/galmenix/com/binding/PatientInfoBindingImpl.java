/*
 * Binds the patient-info form (two text fields and two radio buttons) to a PatientInfoViewModel in
 * both directions. Changes to the view model or its observable fields set bits in mDirtyFlags
 * through onFieldChange and schedule a rebind. executeBindings later takes a snapshot of those
 * bits and refreshes only the views that depend on them. The two inverse listeners go the other
 * way: they copy text typed in the EditTexts back into the name and ageText fields. The first
 * binding pass is triggered from the constructor through invalidateAll.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.conslulation.create.viewModel.PatientInfoViewModel;
import pacs.app.galmenix.com.uikit.widget.HHRadioButton;

public class PatientInfoBindingImpl extends PatientInfoBinding {

    /**
     * Both are null, so no included layouts are expected and no view is looked up by id alone;
     * every bound view comes from a numbered slot filled by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The views come from mapBindings slots 0 to 4; mboundView4 is slot 3 and mboundView6 is slot
     * 4, so the field suffixes do not match the slot numbers.
     */
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private final EditText mboundView2;
    private final HHRadioButton mboundView4;
    private final HHRadioButton mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs from the text watcher that executeBindings attaches to mboundView1, and it
            // copies the current text into the view model's name field. If the view model or name
            // is null, the edit is dropped without error. Calling set notifies the field, which
            // marks bit 0x2 and schedules a rebind that writes the same text back.
            EditText mboundView1 = PatientInfoBindingImpl.this.mboundView1;
            String name = TextViewBindingAdapter.getTextString(mboundView1);
            PatientInfoViewModel patientViewModel = mPatientViewModel;
            boolean patientViewModelJavaLangObjectNull = false;
            boolean patientViewModelNameJavaLangObjectNull = false;

            patientViewModelJavaLangObjectNull = (patientViewModel) != (null);
            if (patientViewModelJavaLangObjectNull) {

                patientViewModelNameJavaLangObjectNull = (patientViewModel.name) != (null);
                if (patientViewModelNameJavaLangObjectNull) {

                    patientViewModel.name.set(name);
                }
            }
        }
    };
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies mboundView2's text into ageText, skipping the write if the view model or
            // ageText is null. The set call notifies local field 4, which marks bit 0x10 and
            // schedules a rebind.
            EditText mboundView2 = PatientInfoBindingImpl.this.mboundView2;
            String age = TextViewBindingAdapter.getTextString(mboundView2);
            PatientInfoViewModel patientViewModel = mPatientViewModel;
            boolean patientViewModelJavaLangObjectNull = false;
            boolean patientViewModelAgeTextJavaLangObjectNull = false;

            patientViewModelJavaLangObjectNull = (patientViewModel) != (null);
            if (patientViewModelJavaLangObjectNull) {

                patientViewModelAgeTextJavaLangObjectNull = (patientViewModel.ageText) != (null);
                if (patientViewModelAgeTextJavaLangObjectNull) {

                    patientViewModel.ageText.set(age);
                }
            }
        }
    };
    /**
     * The bits mean: 0x1 view model replaced or notified, 0x2 name, 0x4 female, 0x8 male, 0x10
     * ageText, 0x20 full invalidation. The constructor overwrites the initial value through
     * invalidateAll before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public PatientInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the number of slots mapBindings fills, and it must match the indices 0 to
        // 4 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PatientInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, once the
        // reference is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (HHRadioButton) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView6 = (HHRadioButton) bindings[4];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // This marks a full invalidation so that the first executeBindings pass fills every view
        // and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment replaces any pending bits rather than ORing them, and that is enough,
                // because 0x20 is part of every mask in executeBindings (0x21, 0x23, 0x25, 0x29,
                // 0x31). For example, 0x20 & 0x29 is non-zero, so the male checkbox refreshes as
                // well.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added while a rebind is already queued, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 8 is accepted, the same id passed to notifyPropertyChanged in
            // setPatientViewModel. Any other id returns false and leaves the binding unchanged.
            if (8 == variableId) {
                setPatientViewModel((PatientInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPatientViewModel(PatientInfoViewModel PatientViewModel) {
        // Registration comes before the field assignment so that the listener on slot 0 moves to
        // the new object, and passing null drops the listener. Bit 0x1 then forces every section
        // of executeBindings to reread the view model's fields.
        updateRegistration(0, PatientViewModel);
        this.mPatientViewModel = PatientViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots: 0 is the view model, 1 name, 2
        // female, 3 male, 4 ageText. An unknown id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onPatientChanged((PatientInfoViewModel) object, fieldId);
            case 1 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onSecondFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onPhoneChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPatientChanged(PatientInfoViewModel PatientViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, which is a whole-object change notification, dirties the binding.
            // Notifications for a specific property return false, so they cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> PatientViewModelNameObservableFieldJavaLangString, int fieldId) {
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
    private boolean onFlagChanged(ObservableBoolean PatientViewModelFemaleObservableBoolean, int fieldId) {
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
    private boolean onSecondFlagChanged(ObservableBoolean PatientViewModelMaleObservableBoolean, int fieldId) {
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
    private boolean onPhoneChanged(ObservableField<String> PatientViewModelAgeTextObservableFieldJavaLangString, int fieldId) {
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
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean patientViewModelMaleFieldGet = false;
        String patientViewModelNameFieldGet = null;
        View.OnClickListener patientViewModelMaleClick = null;
        boolean patientViewModelFemaleFieldGet = false;
        PatientInfoViewModel patientViewModel = mPatientViewModel;
        View.OnClickListener patientViewModelFemaleClick = null;
        String patientViewModelAgeTextFieldGet = null;

        // 0x3f covers bits 0x1 to 0x20, so a pass with no relevant bit reads nothing from the view
        // model.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (patientViewModel != null) {
                    // read patientViewModel.maleClick
                    patientViewModelMaleClick = patientViewModel.maleClickListener;
                    // read patientViewModel.femaleClick
                    patientViewModelFemaleClick = patientViewModel.femaleClickListener;
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<String> patientViewModelName = null;
                if (patientViewModel != null) {
                    // read patientViewModel.name
                    patientViewModelName = patientViewModel.name;
                }
                // Re-registering on each read moves slot 1's listener to whichever name field the
                // current view model holds, or drops it when that field is null. A replaced view
                // model therefore stops driving the form.
                updateRegistration(1, patientViewModelName);
                if (patientViewModelName != null) {
                    patientViewModelNameFieldGet = patientViewModelName.get();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableBoolean patientViewModelFemale = null;
                if (patientViewModel != null) {
                    // read patientViewModel.female
                    patientViewModelFemale = patientViewModel.female;
                }
                updateRegistration(2, patientViewModelFemale);
                if (patientViewModelFemale != null) {
                    patientViewModelFemaleFieldGet = patientViewModelFemale.get();
                }

                        if (patientViewModelFemaleFieldGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean patientViewModelMale = null;
                if (patientViewModel != null) {
                    // read patientViewModel.male
                    patientViewModelMale = patientViewModel.male;
                }
                updateRegistration(3, patientViewModelMale);
                if (patientViewModelMale != null) {
                    patientViewModelMaleFieldGet = patientViewModelMale.get();
                }

                        if (patientViewModelMaleFieldGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> patientViewModelAgeText = null;
                if (patientViewModel != null) {
                    // read patientViewModel.ageText
                    patientViewModelAgeText = patientViewModel.ageText;
                }
                updateRegistration(4, patientViewModelAgeText);
                if (patientViewModelAgeText != null) {
                    patientViewModelAgeTextFieldGet = patientViewModelAgeText.get();
                }
            }
        }
        // Example: typing a name sets 0x2, so dirtyFlags & 0x23 is non-zero and the text is
        // rewritten. The masks 0x21 and 0x29 stay zero, so the click listeners and the male
        // checkbox are left alone. A null view model or name writes null text.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, patientViewModelNameFieldGet);
        }
        // The text watchers are attached only on a full invalidation, which in practice means the
        // first pass after construction. Later passes reuse the same watchers.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, patientViewModelAgeTextFieldGet);
        }
        // mboundView4 receives the male click listener and mboundView6 the female one. With a null
        // view model, both listeners are cleared.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setOnClickListener(patientViewModelMaleClick);
            this.mboundView6.setOnClickListener(patientViewModelFemaleClick);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The male flag drives mboundView4; if the view model or its male field is null, the
            // value defaults to false and the button is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, patientViewModelMaleFieldGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, patientViewModelFemaleFieldGet);
        }
    }
}
