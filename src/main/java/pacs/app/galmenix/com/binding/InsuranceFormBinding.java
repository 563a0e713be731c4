/*
 * Binds the insurance form views to an InsuranceVM in both directions. From model to view,
 * setViewModel, invalidateAll and the observable callbacks routed through onFieldChange set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads only the
 * affected view-model fields and updates the matching views. From view to model, four inverse
 * listeners, installed on the first full pass, copy the check box state and the three text inputs
 * back into the view model's observables. Every access to mDirtyFlags happens under the lock on
 * this binding.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;

public class InsuranceFormBinding extends ActivityInsuranceBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the views that are found by id; the toolbar goes into slot 14, the last of the 15
     * slots that mapBindings fills.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 14);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RadioButton firstRadio;
    private final android.widget.CheckBox checkBox;
    private final android.widget.TextView firstLabel;
    private final android.widget.TextView secondLabel;
    private final android.widget.RadioButton secondRadio;
    private final android.widget.LinearLayout firstGroup;
    private final android.widget.LinearLayout secondGroup;
    private final android.widget.EditText firstInput;
    private final android.widget.TextView infoView;
    private final android.widget.EditText secondInput;
    private final android.widget.EditText thirdInput;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceEnabled.get()
            boolean viewModelInsuranceEnabledJava = checkBox.isChecked();
            // viewModel.insuranceEnabled != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.insurance.InsuranceVM viewModel = mViewModel;
            // viewModel.insuranceEnabled
            android.databinding.ObservableBoolean viewModelInsuranceEnabled = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInsuranceEnabled = viewModel.insuranceEnabled;
                // viewModel.insuranceEnabled != null
                viewModelJavaLangObjectNull = (viewModelInsuranceEnabled) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelInsuranceEnabled.set(((boolean) (viewModelInsuranceEnabledJava)));
                }
            }
        }
    };
    /**
     * Same pattern for firstInput: copies its current text into viewModel.insuredName, and skips
     * the write when the view model or the field is null.
     */
    private android.databinding.InverseBindingListener firstInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuredName.get()
            String viewModelInsuredNameJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            // viewModel.insuredName != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.insurance.InsuranceVM viewModel = mViewModel;
            // viewModel.insuredName
            android.databinding.ObservableField<String> viewModelInsuredName = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInsuredName = viewModel.insuredName;
                // viewModel.insuredName != null
                viewModelJavaLangObjectNull = (viewModelInsuredName) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelInsuredName.set(((String) (viewModelInsuredNameJava)));
                }
            }
        }
    };
    /**
     * Copies secondInput's text into viewModel.cardId, which onFieldChange case 1 then reports as
     * bit 0x2.
     */
    private android.databinding.InverseBindingListener secondInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardId.get()
            String viewModelCardIdJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            // viewModel.cardId != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.insurance.InsuranceVM viewModel = mViewModel;
            // viewModel.cardId
            android.databinding.ObservableField<String> viewModelCardId = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCardId = viewModel.cardId;
                // viewModel.cardId != null
                viewModelJavaLangObjectNull = (viewModelCardId) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelCardId.set(((String) (viewModelCardIdJava)));
                }
            }
        }
    };
    /**
     * Copies thirdInput's text into viewModel.phone, which comes back through case 6 as bit 0x40.
     */
    private android.databinding.InverseBindingListener thirdInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            String viewModelPhoneJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
            // viewModel.phone != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.insurance.InsuranceVM viewModel = mViewModel;
            // viewModel.phone
            android.databinding.ObservableField<String> viewModelPhone = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.phone;
                // viewModel.phone != null
                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.set(((String) (viewModelPhoneJava)));
                }
            }
        }
    };

    public InsuranceFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the inflated layout's views into a 15-slot array that the private
        // constructor reads by index, so the slot numbers there and the size here must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }
    private InsuranceFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed on is the number of local field ids, 0 through 7, that updateRegistration
        // and onFieldChange use. Slots 13, 9 and 14 become the submit button, footer and toolbar
        // held by the parent class.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[14]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each mapped view's tag is cleared once its reference is stored; setRootTag runs only
        // after every view is in place.
        this.rootLayout.setTag(null);
        this.firstRadio = (android.widget.RadioButton) bindings[1];
        this.firstRadio.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[10];
        this.checkBox.setTag(null);
        this.firstLabel = (android.widget.TextView) bindings[11];
        this.firstLabel.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[12];
        this.secondLabel.setTag(null);
        this.secondRadio = (android.widget.RadioButton) bindings[2];
        this.secondRadio.setTag(null);
        this.firstGroup = (android.widget.LinearLayout) bindings[3];
        this.firstGroup.setTag(null);
        this.secondGroup = (android.widget.LinearLayout) bindings[4];
        this.secondGroup.setTag(null);
        this.firstInput = (android.widget.EditText) bindings[5];
        this.firstInput.setTag(null);
        this.infoView = (android.widget.TextView) bindings[6];
        this.infoView.setTag(null);
        this.secondInput = (android.widget.EditText) bindings[7];
        this.secondInput.setTag(null);
        this.thirdInput = (android.widget.EditText) bindings[8];
        this.thirdInput.setTag(null);
        this.submitButton.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first full pass is scheduled; it
        // replaces mDirtyFlags' all-ones start value with 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and it is part of every mask tested in
                // executeBindings. This single bit therefore makes the next pass re-read every
                // view-model field and reinstall the inverse listeners. For example, 0x100 & 0x181
                // is non-zero, so infoView gets the insured date again.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again whenever a
            // change bit has been set but not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and it goes to setViewModel, which also accepts null; any
        // other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.insurance.InsuranceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(pacs.app.galmenix.com.insurance.InsuranceVM viewModel) {
        // Registers the view model itself as local field 7, so its own change notifications come
        // back through onFieldChange case 7. Bit 0x80 is in every executeBindings mask except the
        // one that installs the inverse listeners. Replacing the view model therefore refreshes
        // all values and click listeners while the text watchers stay as they are.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to one dirty bit: 0 insuredDate to 0x1, 1 cardId to 0x2, 2
        // refused to 0x4, 3 agreed to 0x8, 4 insuredName to 0x10, 5 insuranceEnabled to 0x20, 6
        // phone to 0x40 and 7 the view model to 0x80. These ids must match the updateRegistration
        // calls in executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onInfoTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSecondTextFieldChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onFirstCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSecondCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFirstTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onThirdTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onViewModelChanged((pacs.app.galmenix.com.insurance.InsuranceVM) object, fieldId);
        }
        return false;
    }
    private boolean onInfoTextChanged(android.databinding.ObservableField<String> viewModelInsuredDate, int fieldId) {
        // Only a fieldId of 0 marks the insured date dirty and returns true; any other fieldId
        // returns false, and each handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextFieldChanged(android.databinding.ObservableField<String> viewModelCardId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstCheckedChanged(android.databinding.ObservableBoolean viewModelRefused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondCheckedChanged(android.databinding.ObservableBoolean viewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(android.databinding.ObservableField<String> viewModelInsuredName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(android.databinding.ObservableBoolean viewModelInsuranceEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(android.databinding.ObservableField<String> viewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(pacs.app.galmenix.com.insurance.InsuranceVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while views
            // are being updated sets a fresh bit and is handled by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelAgreed = null;
        android.view.View.OnClickListener viewModelAgreeClickListener = null;
        int viewModelRefusedVisibility = 0;
        boolean viewModelInsuranceEnabledBooleanFalse = false;
        boolean viewModelRefusedChecked = false;
        android.view.View.OnClickListener viewModelSubmitClickListener = null;
        boolean viewModelAgreedChecked = false;
        android.databinding.ObservableBoolean viewModelInsuranceEnabled = null;
        java.lang.String viewModelInsuredNameJavaLangObjectNullViewModelInsuredName = null;
        android.databinding.ObservableField<java.lang.String> viewModelCardId = null;
        int viewModelAgreedVisibility = 0;
        java.lang.String viewModelPhoneJavaLangObjectNullViewModelPhone = null;
        android.view.View.OnClickListener viewModelProtocolClickListener = null;
        java.lang.String viewModelCardIdJavaLangObjectNullViewModelCardId = null;
        android.databinding.ObservableField<java.lang.String> viewModelInsuredName = null;
        android.databinding.ObservableField<java.lang.String> viewModelInsuredDate = null;
        pacs.app.galmenix.com.insurance.InsuranceVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelRefuseClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        android.view.View.OnClickListener viewModelDateClickListener = null;
        android.databinding.ObservableBoolean viewModelRefused = null;
        java.lang.String viewModelInsuredDateJavaLangObjectNullViewModelInsuredDate = null;
        android.view.View.OnClickListener viewModelProtocolPmClickListener = null;

        // 0x1ff covers all nine bits from 0x1 to 0x100; with none of them set, the pass reads and
        // changes nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The six click listeners are plain fields, not observables, so they are re-read only
            // when the view model is replaced or everything is invalidated. A null view model
            // leaves them all null, which clears every click listener in the apply step.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refuseClickListener
                        viewModelRefuseClickListener = viewModel.refuseClickListener;
                        // read viewModel.protocolClickListener
                        viewModelProtocolClickListener = viewModel.protocolClickListener;
                        // read viewModel.agreeClickListener
                        viewModelAgreeClickListener = viewModel.agreeClickListener;
                        // read viewModel.dateClickListener
                        viewModelDateClickListener = viewModel.dateClickListener;
                        // read viewModel.submitClickListener
                        viewModelSubmitClickListener = viewModel.submitClickListener;
                        // read viewModel.protocolPmClickListener
                        viewModelProtocolPmClickListener = viewModel.protocolPmClickListener;
                    }
            }
            // read viewModel.insuredDate
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.insuredDate
                        viewModelInsuredDate = viewModel.insuredDate;
                    }
                    // Points local field 0 at the insuredDate observable of the current view
                    // model, or at null when there is none, so later set() calls on it arrive as
                    // bit 0x1.
                    updateRegistration(0, viewModelInsuredDate);


                    if (viewModelInsuredDate != null) {
                        // read viewModel.insuredDate.get()
                        viewModelInsuredDateJavaLangObjectNullViewModelInsuredDate = viewModelInsuredDate.get();
                    }
            }
            // read viewModel.refused
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refused
                        viewModelRefused = viewModel.refused;
                    }
                    updateRegistration(2, viewModelRefused);


                    // With a null view model or a null refused field, the checked value stays
                    // false, so secondRadio is unchecked and the visibility computed below is
                    // GONE. If refused.get() is true, the visibility is VISIBLE for both
                    // secondGroup and footerLayout.
                    if (viewModelRefused != null) {
                        // read viewModel.refused.get()
                        viewModelRefusedChecked = viewModelRefused.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelRefusedChecked) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.refused ? View.VISIBLE : View.GONE
                    viewModelRefusedVisibility = ((viewModelRefusedChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read viewModel.insuredName
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.insuredName
                        viewModelInsuredName = viewModel.insuredName;
                    }
                    updateRegistration(4, viewModelInsuredName);


                    // The insuredName text stays null when the field or its value is null, and
                    // that null is passed on to setText for firstInput.
                    if (viewModelInsuredName != null) {
                        // read viewModel.insuredName.get()
                        viewModelInsuredNameJavaLangObjectNullViewModelInsuredName = viewModelInsuredName.get();
                    }
            }
            // read viewModel.cardId
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardId
                        viewModelCardId = viewModel.cardId;
                    }
                    updateRegistration(1, viewModelCardId);


                    if (viewModelCardId != null) {
                        // read viewModel.cardId.get()
                        viewModelCardIdJavaLangObjectNullViewModelCardId = viewModelCardId.get();
                    }
            }
            // read viewModel.phone
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(6, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneJavaLangObjectNullViewModelPhone = viewModelPhone.get();
                    }
            }
            // read viewModel.agreed
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreed
                        viewModelAgreed = viewModel.agreed;
                    }
                    updateRegistration(3, viewModelAgreed);


                    // Same rule for agreed: a missing field or view model counts as false, which
                    // leaves firstRadio unchecked and firstGroup GONE.
                    if (viewModelAgreed != null) {
                        // read viewModel.agreed.get()
                        viewModelAgreedChecked = viewModelAgreed.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelAgreedChecked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.agreed ? View.VISIBLE : View.GONE
                    viewModelAgreedVisibility = ((viewModelAgreedChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read viewModel.insuranceEnabled
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.insuranceEnabled
                        viewModelInsuranceEnabled = viewModel.insuranceEnabled;
                    }
                    updateRegistration(5, viewModelInsuranceEnabled);


                    // A missing insuranceEnabled reads as false, which both unchecks checkBox and
                    // disables submitButton below.
                    if (viewModelInsuranceEnabled != null) {
                        // read viewModel.insuranceEnabled.get()
                        viewModelInsuranceEnabledBooleanFalse = viewModelInsuranceEnabled.get();
                    }
            }
        }
        // From here the computed values are applied. Each block tests the same mask that computed
        // its values, so views whose bits are clear keep what they show. For example, a phone
        // change sets 0x40: 0x40 & 0x1c0 is non-zero and thirdInput is updated, while 0x40 & 0x181
        // is zero and infoView is left alone.
        if ((dirtyFlags & 0x180L) != 0) {

            this.firstRadio.setOnClickListener(viewModelAgreeClickListener);
            this.firstLabel.setOnClickListener(viewModelProtocolClickListener);
            this.secondLabel.setOnClickListener(viewModelProtocolPmClickListener);
            this.secondRadio.setOnClickListener(viewModelRefuseClickListener);
            this.infoView.setOnClickListener(viewModelDateClickListener);
            this.submitButton.setOnClickListener(viewModelSubmitClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelAgreedChecked);
            this.firstGroup.setVisibility(viewModelAgreedVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelInsuranceEnabledBooleanFalse);
            // The submit button's enabled state follows insuranceEnabled, the same value that
            // drives checkBox. Toggling the box enables or disables submit once the inverse
            // listener has stored the value and the next pass runs.
            this.submitButton.setEnabled(viewModelInsuranceEnabledBooleanFalse);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // These are installed only under the full-refresh bit, that is, in the pass after
            // construction and after any invalidateAll. No other change or text callbacks are
            // passed, only the inverse listeners.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdInputListener);
        }
        // refused drives three views at once: secondRadio's check state and the visibility of both
        // secondGroup and footerLayout.
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelRefusedChecked);
            this.secondGroup.setVisibility(viewModelRefusedVisibility);
            this.footerLayout.setVisibility(viewModelRefusedVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelInsuredNameJavaLangObjectNullViewModelInsuredName);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // infoView shows insuredDate as text, and taps on it go to the dateClickListener set
            // above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, viewModelInsuredDateJavaLangObjectNullViewModelInsuredDate);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelCardIdJavaLangObjectNullViewModelCardId);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, viewModelPhoneJavaLangObjectNullViewModelPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
