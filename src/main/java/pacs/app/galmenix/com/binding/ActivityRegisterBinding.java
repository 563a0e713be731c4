/*
 * Links the registration screen's views to a RegisterViewModel in both directions. Views are
 * located once by mapBindings into a 20-slot array. Model changes arrive through onFieldChange as
 * bits in mDirtyFlags, and executeBindings takes a snapshot of those bits, re-reads only the
 * affected observables and writes their values into views. User edits flow back through six
 * InverseBindingListeners, each of which writes a view's content into a view-model observable;
 * that raises a bit and starts another pass. Until a model is set with setViewModel, views get
 * null text, false checked and enabled states, no click listeners and the hint colour.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.RegisterViewModel;

/**
 * Concrete binding that declares 16 local observable slots (ids 0–15) to the base class. The view
 * model itself sits in slot 14, and the other slots are filled while executeBindings runs.
 */
public class ActivityRegisterBinding extends BaseDataBinding {

    /**
     * The layout has no included layouts, so mapBindings has nothing nested to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views that have an id but no binding expression. mapBindings puts them at slots 17–19 of the
     * bindings array, after the expression-bound views at 0–16, so the constructor can pass them
     * to the base class.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar,17);
        viewsWithIds.put(R.id.line,18);
        viewsWithIds.put(R.id.protocol_layout,19);
    }

    /**
     * Each view field is filled from a fixed slot of the bindings array in the constructor, and
     * that slot number decides which layout view the field holds.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout mobileRow;
    private final XEditText nameInput;
    private final XEditText accountInput;
    private final EditText codeInput;
    private final LinearLayout secondRow;
    /**
     * Declared as a TextView. executeBindings writes standardDeptName into it and colours it from
     * orientationSelected, and passwordListener sends its text back to standardDeptName.
     */
    private final TextView passwordInput;
    private final LinearLayout footerRow;
    private final XEditText confirmInput;
    private final TextView agreeLabel;
    private final Button submitButton;
    private final CheckBox agreeCheckBox;
    private final TextView titleLabel;
    private final TextView helperLabel;
    private final TextView linkLabel;
    private final LinearLayout clickRow;
    
    // 输入监听器
    private InverseBindingListener accountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads accountInput's current text and stores it in the model's phone field; if the
            // model or phone is null, the edit is dropped. Setting phone fires local field 6, so
            // the next pass writes the same text back, and TextViewBindingAdapter.setText leaves
            // the view untouched because the text is unchanged.
            String value = TextViewBindingAdapter.getTextString(accountInput);
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableField<String> accountfieldobservablefield = currentViewModel.phone;
                if ((accountfieldobservablefield!=null)) {
                    accountfieldobservablefield.set(value);
                }
            }
        }
    };
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as accountListener, from passwordInput into standardDeptName (local
            // field 11, bit 0x800).
            String value = TextViewBindingAdapter.getTextString(passwordInput);
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableField<String> screennameobservablefield = currentViewModel.standardDeptName;
                if ((screennameobservablefield!=null)) {
                    screennameobservablefield.set(value);
                }
            }
        }
    };
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, from codeInput into code (local field 1, bit 0x2).
            String value = TextViewBindingAdapter.getTextString(codeInput);
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableField<String> codefieldobservablefield = currentViewModel.code;
                if ((codefieldobservablefield!=null)) {
                    codefieldobservablefield.set(value);
                }
            }
        }
    };
    private InverseBindingListener agreeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the checked state rather than text and writes it to agree (local field 0). The
            // next pass then also sets submitButton's enabled state, so ticking the box enables
            // submit.
            boolean value = agreeCheckBox.isChecked();
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableBoolean agreeobservablefield = currentViewModel.agree;
                if ((agreeobservablefield!=null)) {
                    agreeobservablefield.set(value);
                }
            }
        }
    };
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, from nameInput into name (local field 15, bit 0x8000, read under
            // mask 0x1c000).
            String value = TextViewBindingAdapter.getTextString(nameInput);
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableField<String> namefieldobservablefield = currentViewModel.name;
                if ((namefieldobservablefield!=null)) {
                    namefieldobservablefield.set(value);
                }
            }
        }
    };
    private InverseBindingListener confirmListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, from confirmInput into newPassword (local field 3, bit 0x8).
            String value = TextViewBindingAdapter.getTextString(confirmInput);
            RegisterViewModel currentViewModel = viewModel;
            if ((currentViewModel!=null)) {
                ObservableField<String> passwordconfirmfieldobservablefield = currentViewModel.newPassword;
                if ((passwordconfirmfieldobservablefield!=null)) {
                    passwordconfirmfieldobservablefield.set(value);
                }
            }
        }
    };
    // Bits 0-15 mark changed observables, bit 16 the initial full binding
    private long mDirtyFlags = -1L;

    private ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the count of local observable slots. Slot 3 is the send-code button, which has
        // binding expressions of its own; slots 17–19 come from viewsWithIds.
        super(bindingComponent, root, 16
                , (Button) bindings[3]    // sendCodeButton
                , (View) bindings[18]    // line
                , (LinearLayout) bindings[19]    // protocol_layout
                , (Toolbar) bindings[17]);    // toolbar
        
        // The binding tag set in the layout has served its purpose once mapBindings has matched
        // the view to a slot, so it is cleared; each bound view below is handled the same way.
        sendCodeButton.setTag(null);
        
        // 根布局
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        
        accountInput = (XEditText) bindings[1];
        accountInput.setTag(null);
        
        nameInput = (XEditText) bindings[2];
        nameInput.setTag(null);
        
        agreeLabel = (TextView) bindings[15];
        agreeLabel.setTag(null);
        
        submitButton = (Button) bindings[16];
        submitButton.setTag(null);
        
        agreeCheckBox = (CheckBox) bindings[14];
        agreeCheckBox.setTag(null);
        
        titleLabel = (TextView) bindings[10];
        titleLabel.setTag(null);
        
        clickRow = (LinearLayout) bindings[11];
        clickRow.setTag(null);
        
        passwordInput = (TextView) bindings[12];
        passwordInput.setTag(null);
        
        codeInput = (EditText) bindings[13];
        codeInput.setTag(null);
        
        confirmInput = (XEditText) bindings[4];
        confirmInput.setTag(null);
        
        mobileRow = (LinearLayout) bindings[5];
        mobileRow.setTag(null);
        
        helperLabel = (TextView) bindings[6];
        helperLabel.setTag(null);
        
        secondRow = (LinearLayout) bindings[7];
        secondRow.setTag(null);
        
        linkLabel = (TextView) bindings[8];
        linkLabel.setTag(null);
        
        footerRow = (LinearLayout) bindings[9];
        footerRow.setTag(null);
        
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass with only bit 16 set. That makes every block in executeBindings
        // run and installs the two-way listeners.
        invalidateAll();
    }

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: indexes 0–16 hold the expression-bound views and 17–19 the views from
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings includes bit 16, so
            // any bits already pending are still covered. Example: pending 0x40 becomes 0x10000,
            // and the account block still runs because 0x10000 & 0x14040 is non-zero.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing is included from other layouts, so pending work is only this binding's own
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is handled, the same id setViewModel reports through
        // notifyPropertyChanged; any other id is rejected with false.
        if (5 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RegisterViewModel viewModel) {
        // Registers the new model as local field 14 and stops listening to any previous one, so a
        // whole-object notifyChange on it reaches onChangeViewModel. A null model removes the
        // registration, and the next pass writes the defaults into every bound view.
        updateRegistration(14, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 14 is in every mask of executeBindings, so a new model makes every observable
            // and click listener be re-read and re-registered.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when a registered observable notifies. Case n sets bit 1<<n of
        // mDirtyFlags; for example, local field 6 (phone) sets 0x40. Returning true makes the base
        // class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
            return onChangeViewModelAgree((ObservableBoolean) object, fieldId);
            case 1 :
            return onChangeViewModelAccountField((ObservableField<String>) object, fieldId);
            case 2 :
            return onChangeViewModelNameField((ObservableField<String>) object, fieldId);
            case 3 :
            return onChangeViewModelCodeField((ObservableField<String>) object, fieldId);
            case 4 :
            return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 5 :
            return onChangeViewModelTitleColor((ObservableBoolean) object, fieldId);
            case 6 :
            return onChangeViewModelHintField((ObservableField<String>) object, fieldId);
            case 7 :
            return onChangeViewModelMessageField((ObservableField<String>) object, fieldId);
            case 8 :
            return onChangeViewModelLinkField((ObservableField<String>) object, fieldId);
            case 9 :
            return onChangeViewModelHelperField((ObservableField<String>) object, fieldId);
            case 10 :
            return onChangeViewModelRowColor((ObservableBoolean) object, fieldId);
            case 11 :
            return onChangeViewModelFooterField((ObservableField<String>) object, fieldId);
            case 12 :
            return onChangeViewModelNoticeColor((ObservableBoolean) object, fieldId);
            case 13 :
            return onChangeViewModelSecondaryColor((ObservableBoolean) object, fieldId);
            case 14 :
            return onChangeViewModel((RegisterViewModel) object, fieldId);
            case 15 :
            return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModelAgree(ObservableBoolean viewModelAgree, int fieldId) {
        // ObservableBoolean and ObservableField report their own value change with field id 0.
        // Only that id marks the bit; any other id returns false and schedules nothing. Slot 0
        // holds agree.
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
    
    private boolean onChangeViewModelAccountField(ObservableField<String> viewModelAccountField, int fieldId) {
        // Slot 1 is filled with the model's code field in executeBindings; bit 0x2 re-reads it
        // into codeInput.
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
    
    private boolean onChangeViewModelNameField(ObservableField<String> viewModelNameField, int fieldId) {
        // Slot 2 holds deptName; bit 0x4 rewrites linkLabel's text.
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
    
    private boolean onChangeViewModelCodeField(ObservableField<String> viewModelCodeField, int fieldId) {
        // Slot 3 holds newPassword; bit 0x8 rewrites confirmInput.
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
    
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean viewModelSubmitEnabled, int fieldId) {
        // Slot 4 holds sendEnabled; bit 0x10 updates whether sendCodeButton is enabled.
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
    
    private boolean onChangeViewModelTitleColor(ObservableBoolean viewModelTitleColor, int fieldId) {
        // Slot 5 holds titleSelected; bit 0x20 recolours titleLabel.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelHintField(ObservableField<String> viewModelHintField, int fieldId) {
        // Slot 6 holds phone; bit 0x40 rewrites accountInput.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelMessageField(ObservableField<String> viewModelMessageField, int fieldId) {
        // Slot 7 holds sendCodeText; bit 0x80 rewrites sendCodeButton's label.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelLinkField(ObservableField<String> viewModelLinkField, int fieldId) {
        // Slot 8 holds titleName; bit 0x100 rewrites titleLabel's text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelHelperField(ObservableField<String> viewModelHelperField, int fieldId) {
        // Slot 9 holds hospitalName; bit 0x200 rewrites helperLabel's text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelRowColor(ObservableBoolean viewModelRowColor, int fieldId) {
        // Slot 10 holds deptSelected; bit 0x400 recolours linkLabel.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelFooterField(ObservableField<String> viewModelFooterField, int fieldId) {
        // Slot 11 holds standardDeptName; bit 0x800 rewrites passwordInput's text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelNoticeColor(ObservableBoolean viewModelNoticeColor, int fieldId) {
        // Slot 12 holds orientationSelected; bit 0x1000 recolours passwordInput.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelSecondaryColor(ObservableBoolean viewModelSecondaryColor, int fieldId) {
        // Slot 13 holds hospitalSelected; bit 0x2000 recolours helperLabel.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModel(RegisterViewModel viewModel, int fieldId) {
        // For the model itself, only a whole-object change (id 0) counts, and it marks bit 14,
        // which re-reads everything. Notifications for a single named property carry a different
        // id and are ignored here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelTitleField(ObservableField<String> viewModelTitleField, int fieldId) {
        // Slot 15 holds name; bit 0x8000 rewrites nameInput.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the same lock the change handlers use. A change
        // that arrives while views are being updated therefore sets a fresh bit and triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with a single model.
        RegisterViewModel viewModel = this.viewModel;
        // If the model or an observable is null, views get these defaults: no click listener, null
        // text and false for checked and enabled states. Colour values are always recomputed
        // inside their blocks, falling back to the hint colour.
        View.OnClickListener viewModelOnDepartClick = null;
        View.OnClickListener viewModelOnProtocolClick = null;
        View.OnClickListener viewModelOnSubmitClick = null;
        View.OnClickListener viewModelOnOrientationClick = null;
        View.OnClickListener viewModelOnSendCodeClick = null;
        View.OnClickListener viewModelOnTitleClick = null;
        View.OnClickListener viewModelOnHospitalClick = null;
        String viewModelNameFieldGet = null;
        String viewModelCodeFieldGet = null;
        String viewModelDepartFieldGet = null;
        String viewModelPasswordConfirmFieldGet = null;
        String viewModelAccountFieldGet = null;
        String viewModelSendCodeTextGet = null;
        String viewModelTitleFieldGet = null;
        String viewModelHospitalFieldGet = null;
        String viewModelScreenNameFieldGet = null;
        boolean viewModelAgreeGet = false;
        boolean viewModelSendCodeEnabledGet = false;
        int viewModelTitleColorValue = 0;
        int viewModelDepartColorValue = 0;
        int viewModelOrientationColorValue = 0;
        int viewModelHospitalColorValue = 0;

        // 0x1ffff covers bits 0–16. When none is set, nothing is read, and every write below is
        // skipped too, since all their masks lie in that range.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask is the block's own bit plus 0x4000 (new model) and 0x10000 (first pass).
            // For example, 0x14001 re-reads agree when only agree changed (dirty 0x1), after
            // setViewModel (0x4000) or on the first pass (0x10000).
            if (((dirtyFlags & 0x14001L) != 0)) {
                    ObservableBoolean viewModelAgree = null;

                    if (viewModel != null) {
                        // read viewModel.agree
                        viewModelAgree = viewModel.agree;
                    }
                    // Registering on each read moves the listener to whichever agree field the
                    // current model holds. Passing null drops the earlier listener for this slot.
                    updateRegistration(0, viewModelAgree);


                    if (viewModelAgree != null) {
                        // read viewModel.agree.get()
                        viewModelAgreeGet = viewModelAgree.get();
                    }
            }
            if (((dirtyFlags & 0x14002L) != 0)) {
                    ObservableField<String> viewModelCodeField = null;

                    if (viewModel != null) {
                        // read viewModel.codeField
                        viewModelCodeField = viewModel.code;
                    }
                    updateRegistration(1, viewModelCodeField);


                    if (viewModelCodeField != null) {
                        // read viewModel.codeField.get()
                        viewModelCodeFieldGet = viewModelCodeField.get();
                    }
            }
            if (((dirtyFlags & 0x14004L) != 0)) {
                    ObservableField<String> viewModelDepartField = null;

                    if (viewModel != null) {
                        // read viewModel.departField
                        viewModelDepartField = viewModel.deptName;
                    }
                    updateRegistration(2, viewModelDepartField);


                    if (viewModelDepartField != null) {
                        // read viewModel.departField.get()
                        viewModelDepartFieldGet = viewModelDepartField.get();
                    }
            }
            // Click listeners are plain fields, not observables, so they are read only on a new
            // model or the first pass and are never registered.
            if (((dirtyFlags & 0x14000L) != 0)) {

                    if (viewModel != null) {
                        viewModelOnDepartClick = viewModel.onDepartClick;
                        viewModelOnProtocolClick = viewModel.onProtocolClick;
                        viewModelOnSubmitClick = viewModel.onSubmitClick;
                        viewModelOnOrientationClick = viewModel.onOrientationClick;
                        viewModelOnSendCodeClick = viewModel.sendCodeClickListener;
                        viewModelOnTitleClick = viewModel.onTitleClick;
                        viewModelOnHospitalClick = viewModel.onHospitalClick;
                    }
            }
            if (((dirtyFlags & 0x14008L) != 0)) {
                    ObservableField<String> viewModelPasswordConfirmField = null;

                    if (viewModel != null) {
                        // read viewModel.passwordConfirmField
                        viewModelPasswordConfirmField = viewModel.newPassword;
                    }
                    updateRegistration(3, viewModelPasswordConfirmField);


                    if (viewModelPasswordConfirmField != null) {
                        // read viewModel.passwordConfirmField.get()
                        viewModelPasswordConfirmFieldGet = viewModelPasswordConfirmField.get();
                    }
            }
            // sendEnabled stays false when missing, which leaves sendCodeButton disabled.
            if (((dirtyFlags & 0x14010L) != 0)) {
                    ObservableBoolean viewModelSendCodeEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.sendCodeEnabled
                        viewModelSendCodeEnabled = viewModel.sendEnabled;
                    }
                    updateRegistration(4, viewModelSendCodeEnabled);


                    if (viewModelSendCodeEnabled != null) {
                        // read viewModel.sendCodeEnabled.get()
                        viewModelSendCodeEnabledGet = viewModelSendCodeEnabled.get();
                    }
            }
            if (((dirtyFlags & 0x14020L) != 0)) {
                    // Works out titleLabel's colour from titleSelected: true gives the platform
                    // black, and false or a missing field gives hh_edit_hint, resolved through
                    // titleLabel's resources.
                    ObservableBoolean viewModelTitleColor = null;
                    boolean viewModelTitleColorGet = false;

                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.titleSelected;
                    }
                    updateRegistration(5, viewModelTitleColor);


                    if (viewModelTitleColor != null) {
                        // read viewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor.get();
                    }
                if((dirtyFlags & 0x14020L) != 0) {
                    if(viewModelTitleColorGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read viewModel.titleColor.get() ? @android:color/black : @color/hh_edit_hint
                    viewModelTitleColorValue = viewModelTitleColorGet ? getColorFromResource(titleLabel, android.R.color.black) : getColorFromResource(titleLabel, R.color.hh_edit_hint);
            }
            if (((dirtyFlags & 0x14040L) != 0)) {
                    ObservableField<String> viewModelAccountField = null;

                    if (viewModel != null) {
                        // read viewModel.accountField
                        viewModelAccountField = viewModel.phone;
                    }
                    updateRegistration(6, viewModelAccountField);


                    if (viewModelAccountField != null) {
                        // read viewModel.accountField.get()
                        viewModelAccountFieldGet = viewModelAccountField.get();
                    }
            }
            if (((dirtyFlags & 0x14080L) != 0)) {
                    ObservableField<String> viewModelSendCodeText = null;

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    updateRegistration(7, viewModelSendCodeText);


                    if (viewModelSendCodeText != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelSendCodeTextGet = viewModelSendCodeText.get();
                    }
            }
            if (((dirtyFlags & 0x14100L) != 0)) {
                    ObservableField<String> viewModelTitleField = null;

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.titleName;
                    }
                    updateRegistration(8, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
            if (((dirtyFlags & 0x14200L) != 0)) {
                    ObservableField<String> viewModelHospitalField = null;

                    if (viewModel != null) {
                        // read viewModel.hospitalField
                        viewModelHospitalField = viewModel.hospitalName;
                    }
                    updateRegistration(9, viewModelHospitalField);


                    if (viewModelHospitalField != null) {
                        // read viewModel.hospitalField.get()
                        viewModelHospitalFieldGet = viewModelHospitalField.get();
                    }
            }
            if (((dirtyFlags & 0x14400L) != 0)) {
                    // Same colour rule for linkLabel, driven by deptSelected in slot 10.
                    ObservableBoolean viewModelDepartColor = null;
                    boolean viewModelDepartColorGet = false;

                    if (viewModel != null) {
                        // read viewModel.departColor
                        viewModelDepartColor = viewModel.deptSelected;
                    }
                    updateRegistration(10, viewModelDepartColor);


                    if (viewModelDepartColor != null) {
                        // read viewModel.departColor.get()
                        viewModelDepartColorGet = viewModelDepartColor.get();
                    }
                if((dirtyFlags & 0x14400L) != 0) {
                    if(viewModelDepartColorGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModel.departColor.get() ? @android:color/black : @color/hh_edit_hint
                    viewModelDepartColorValue = viewModelDepartColorGet ? getColorFromResource(linkLabel, android.R.color.black) : getColorFromResource(linkLabel, R.color.hh_edit_hint);
            }
            if (((dirtyFlags & 0x14800L) != 0)) {
                    ObservableField<String> viewModelScreenNameField = null;

                    if (viewModel != null) {
                        // read viewModel.screenNameField
                        viewModelScreenNameField = viewModel.standardDeptName;
                    }
                    updateRegistration(11, viewModelScreenNameField);


                    if (viewModelScreenNameField != null) {
                        // read viewModel.screenNameField.get()
                        viewModelScreenNameFieldGet = viewModelScreenNameField.get();
                    }
            }
            if (((dirtyFlags & 0x15000L) != 0)) {
                    // Same colour rule for passwordInput, driven by orientationSelected in slot
                    // 12; mask 0x15000 is bit 12 plus the model and first-pass bits.
                    ObservableBoolean viewModelOrientationColor = null;
                    boolean viewModelOrientationColorGet = false;

                    if (viewModel != null) {
                        // read viewModel.orientationColor
                        viewModelOrientationColor = viewModel.orientationSelected;
                    }
                    updateRegistration(12, viewModelOrientationColor);


                    if (viewModelOrientationColor != null) {
                        // read viewModel.orientationColor.get()
                        viewModelOrientationColorGet = viewModelOrientationColor.get();
                    }
                if((dirtyFlags & 0x15000L) != 0) {
                    if(viewModelOrientationColorGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read viewModel.orientationColor.get() ? @android:color/black : @color/hh_edit_hint
                    viewModelOrientationColorValue = viewModelOrientationColorGet ? getColorFromResource(passwordInput, android.R.color.black) : getColorFromResource(passwordInput, R.color.hh_edit_hint);
            }
            if (((dirtyFlags & 0x16000L) != 0)) {
                    // Same colour rule for helperLabel, driven by hospitalSelected in slot 13
                    // under mask 0x16000.
                    ObservableBoolean viewModelHospitalColor = null;
                    boolean viewModelHospitalColorGet = false;

                    if (viewModel != null) {
                        // read viewModel.hospitalColor
                        viewModelHospitalColor = viewModel.hospitalSelected;
                    }
                    updateRegistration(13, viewModelHospitalColor);


                    if (viewModelHospitalColor != null) {
                        // read viewModel.hospitalColor.get()
                        viewModelHospitalColorGet = viewModelHospitalColor.get();
                    }
                if((dirtyFlags & 0x16000L) != 0) {
                    if(viewModelHospitalColorGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.hospitalColor.get() ? @android:color/black : @color/hh_edit_hint
                    viewModelHospitalColorValue = viewModelHospitalColorGet ? getColorFromResource(helperLabel, android.R.color.black) : getColorFromResource(helperLabel, R.color.hh_edit_hint);
            }
            // Slot 15's bit is 0x8000, so adding the model and first-pass bits gives 0x1c000.
            if (((dirtyFlags & 0x1c000L) != 0)) {
                    ObservableField<String> viewModelNameField = null;

                    if (viewModel != null) {
                        // read viewModel.nameField
                        viewModelNameField = viewModel.name;
                    }
                    updateRegistration(15, viewModelNameField);


                    if (viewModelNameField != null) {
                        // read viewModel.nameField.get()
                        viewModelNameFieldGet = viewModelNameField.get();
                    }
            }
        }

        // Each write below repeats the mask of the read block that produced its value, so a view
        // is written only when that value was read in this pass.
        if((dirtyFlags & 0x14010L) != 0) {

            this.sendCodeButton.setEnabled(viewModelSendCodeEnabledGet);
        }
        // Listeners follow the model; with a null model each view receives a null listener, which
        // replaces the one set before.
        if ((dirtyFlags & 0x14000L) != 0) {

            this.sendCodeButton.setOnClickListener(viewModelOnSendCodeClick);
            this.clickRow.setOnClickListener(viewModelOnOrientationClick);
            this.agreeLabel.setOnClickListener(viewModelOnProtocolClick);
            this.submitButton.setOnClickListener(viewModelOnSubmitClick);
            this.mobileRow.setOnClickListener(viewModelOnHospitalClick);
            this.secondRow.setOnClickListener(viewModelOnDepartClick);
            this.footerRow.setOnClickListener(viewModelOnTitleClick);
        }
        if ((dirtyFlags & 0x14080L) != 0) {

            // The button's label comes from sendCodeText in slot 7.
            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x14040L) != 0) {

            TextViewBindingAdapter.setText(this.accountInput, viewModelAccountFieldGet);
        }
        if ((dirtyFlags & 0x10000) != 0) {
            // two-way bindings are attached only on the initial binding

            TextViewBindingAdapter.setTextWatcher(this.accountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountListener);
            // Edits to passwordInput travel back through passwordListener into standardDeptName,
            // the same field whose value the pass writes into it below.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            // The checkbox reports through a checked-change hook instead of a text watcher, so
            // agreeListener runs on every toggle.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener)null, agreeListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmListener);
        }
        if ((dirtyFlags & 0x14020L) != 0) {

            this.titleLabel.setTextColor(viewModelTitleColorValue);
        }
        if ((dirtyFlags & 0x14100L) != 0) {

            TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x15000L) != 0) {

            this.passwordInput.setTextColor(viewModelOrientationColorValue);
        }
        if ((dirtyFlags & 0x14800L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelScreenNameFieldGet);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeFieldGet);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelAgreeGet);
            // agree drives two views, so submitButton stays disabled while agree is false or
            // missing.
            this.submitButton.setEnabled(viewModelAgreeGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // Uses mask 0x1c000 because name's slot bit is 0x8000.
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameFieldGet);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            TextViewBindingAdapter.setText(this.confirmInput, viewModelPasswordConfirmFieldGet);
        }
        if ((dirtyFlags & 0x16000L) != 0) {

            this.helperLabel.setTextColor(viewModelHospitalColorValue);
        }
        if ((dirtyFlags & 0x14200L) != 0) {

            TextViewBindingAdapter.setText(this.helperLabel, viewModelHospitalFieldGet);
        }
        if ((dirtyFlags & 0x14400L) != 0) {

            this.linkLabel.setTextColor(viewModelDepartColorValue);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            TextViewBindingAdapter.setText(this.linkLabel, viewModelDepartFieldGet);
        }
    }
}
