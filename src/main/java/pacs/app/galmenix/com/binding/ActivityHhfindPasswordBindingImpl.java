/*
 * Keeps the find-password screen's views and a FindPasswordViewModel in step in both directions.
 * From model to view: each observable field of the model is registered under a local slot from 0
 * to 5, and a change reported through onFieldChange sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and pushes into the views only the
 * values whose mask overlaps them. From view to model: three InverseBindingListeners, attached as
 * text watchers on a full refresh, copy the text typed into the phone, code and password fields
 * back into the model.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;

public class ActivityHhfindPasswordBindingImpl extends ActivityHhfindPasswordBinding  {

    /**
     * There are no included layouts; sViewsWithIds maps the two views that have ids but no
     * expressions to slots 6 and 7, which the private constructor reads back as the toolbar and
     * the divider.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * These views carry binding expressions but have no public field; the constructor takes each
     * from the bindings array: phone at 1, code at 2, password at 4 and the back button at 5.
     */
    private final com.xw.repo.XEditText phoneEditText;
    private final com.xw.repo.XEditText codeEditText;
    private final com.xw.repo.XEditText passwordEditText;
    private final android.widget.Button backButton;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel viewModel = ActivityHhfindPasswordBindingImpl.this.mViewModel;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read at call time, so after setViewModel the same listener writes into
            // the new model without being attached again.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern as phoneListener and copies the code field's text into
     * viewModel.code.
     */
    private android.databinding.InverseBindingListener codeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEditText);
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel viewModel = ActivityHhfindPasswordBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the password field's text into the model's newPassword field, the same observable
     * that executeBindings reads for passwordEditText and registers in slot 0.
     */
    private android.databinding.InverseBindingListener passwordListenerandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel viewModel = mViewModel;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.newPassword;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per source of change: 0x1 newPassword, 0x2 sendEnabled, 0x4 phone, 0x8 sendCodeText,
     * 0x10 the model itself, 0x20 code, 0x40 a full refresh. It starts at -1, and invalidateAll in
     * the constructor replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityHhfindPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 8-entry array: indexes 0 to 5 hold the
        // views with expressions, and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHhfindPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots that onFieldChange handles (ids 0 to 5); the submit
        // button comes from index 3.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.submitButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEditText = (com.xw.repo.XEditText) bindings[1];
        this.phoneEditText.setTag(null);
        this.codeEditText = (com.xw.repo.XEditText) bindings[2];
        this.codeEditText.setTag(null);
        this.passwordEditText = (com.xw.repo.XEditText) bindings[4];
        this.passwordEditText.setTag(null);
        this.backButton = (android.widget.Button) bindings[5];
        this.backButton.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first pass, which fills every view and attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask that executeBindings tests includes 0x40, so
                // this bit alone triggers each block, and it is the only bit that attaches the
                // text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, from the first change after a pass until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts; for any other id nothing is set and the
        // method returns false.
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel ViewModel) {
        // Registers the new model in slot 4 so that its own notifications reach onFieldChange,
        // then stores it and marks 0x10. Every mask except the watcher-only 0x40 check includes
        // 0x10, so the next pass re-reads and re-registers the six observable fields (those read
        // through a model reference, slots 0 to 3 and 5) from the new model. With a null model,
        // the text views get null text, the submit button is disabled and both click listeners are
        // cleared.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateRegistration put the observable in; each case casts
        // to the type registered there and sets that slot's dirty bit. An unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return ViewModelPasswordField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return ViewModelSendEnableField((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return ViewModelPhoneField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return ViewModelSendCodeTextField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return ViewModel((pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel) object, fieldId);
            case 5 :
                return ViewModelCodeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean ViewModelPasswordField(android.databinding.ObservableField<java.lang.String> ViewModelPasswordField, int fieldId) {
        // Only a fieldId of 0 marks the bit; a notification with any other id returns false and
        // neither dirties nor refreshes anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean ViewModelSendEnableField(android.databinding.ObservableBoolean ViewModelSendEnableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean ViewModelPhoneField(android.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean ViewModelSendCodeTextField(android.databinding.ObservableField<java.lang.String> ViewModelSendCodeTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the model object itself; a notification from it with id 0 sets 0x10, which on the
     * next pass refreshes every bound view, just as setViewModel does.
     */
    private boolean ViewModel(pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean ViewModelCodeField(android.databinding.ObservableField<java.lang.String> ViewModelCodeField, int fieldId) {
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
        // Copies and clears the flags under the lock before reading the model, so a change that
        // arrives during the pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSendEnableFieldGet = false;
        java.lang.String viewModelPasswordFieldGet = null;
        java.lang.String viewModelSendCodeTextFieldGet = null;
        java.lang.String viewModelPhoneFieldGet = null;
        android.view.View.OnClickListener viewModelSendCodeClickListener = null;
        android.view.View.OnClickListener viewModelSubmitClickListener = null;
        // viewModel.password.get() != null
        boolean viewModelPasswordJavaLangObjectNull = false;
        // viewModel.sendEnable.get()
        boolean viewModelSendEnableFieldGet1 = false;
        java.lang.String viewModelCodeFieldGet = null;
        // viewModel.code
        android.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
        // viewModel.code.get()
        java.lang.String viewModelCodeFieldGet1 = null;
        // viewModel
        pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel viewModel = mViewModel;
        // viewModel.phone.get() != null
        boolean viewModelPhoneJavaLangObjectNull = false;
        // viewModel.phone
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // viewModel.sendEnable
        android.databinding.ObservableBoolean viewModelSendEnableField = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneFieldGet1 = null;
        // viewModel.sendCodeText.get()
        java.lang.String viewModelSendCodeTextFieldGet1 = null;
        // viewModel.sendCodeText.get() != null
        boolean viewModelSendCodeTextJavaLangObjectNull = false;
        // viewModel.password
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.code.get() != null
        boolean viewModelCodeJavaLangObjectNull = false;
        // viewModel.password.get()
        java.lang.String viewModelPasswordFieldGet1 = null;
        // viewModel.sendCodeText
        android.databinding.ObservableField<java.lang.String> viewModelSendCodeTextField = null;


        // 0x7f covers all seven bits, so this reading stage is skipped only when nothing is dirty,
        // and then every write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 means newPassword, the model or a full refresh. Example: after newPassword.set
            // notifies, dirtyFlags is 0x1. 0x51 & 0x1 is nonzero, so this block runs, while 0x58,
            // 0x50, 0x54, 0x70 and 0x52 each give 0 with it, so only passwordEditText is written.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.newPassword;
                    }
                    // Re-registers slot 0 on whatever observable is current, or on null when there
                    // is no model, so later notifications come from the field now being read.
                    updateRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordFieldGet1 = viewModelPassword.get();
                    }

                    viewModelPasswordJavaLangObjectNull = (viewModelPasswordFieldGet1) != (null);
                if (viewModelPasswordJavaLangObjectNull) {


                    viewModelPasswordFieldGet = viewModelPasswordFieldGet1;
                }
            }
            // 0x58 means sendCodeText, the model or a full refresh; its value becomes the submit
            // button's text.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeTextField = viewModel.sendCodeText;
                    }
                    updateRegistration(3, viewModelSendCodeTextField);


                    if (viewModelSendCodeTextField != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelSendCodeTextFieldGet1 = viewModelSendCodeTextField.get();
                    }

                    viewModelSendCodeTextJavaLangObjectNull = (viewModelSendCodeTextFieldGet1) != (null);
                if (viewModelSendCodeTextJavaLangObjectNull) {


                    viewModelSendCodeTextFieldGet = viewModelSendCodeTextFieldGet1;
                }
            }
            // 0x50 means the model or a full refresh. The click listeners are plain fields, not
            // observables, so they are re-read only when the model is replaced or everything is
            // refreshed.
            if ((dirtyFlags & 0x50L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.sendCodeClickListener
                        viewModelSendCodeClickListener = viewModel.sendCodeClickListener;
                        // read viewModel.submitClickListener
                        viewModelSubmitClickListener = viewModel.submitClickListener;
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(2, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneFieldGet1 = viewModelPhone.get();
                }

                viewModelPhoneJavaLangObjectNull = (viewModelPhoneFieldGet1) != (null);
                if (viewModelPhoneJavaLangObjectNull) {


                    viewModelPhoneFieldGet = viewModelPhoneFieldGet1;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCodeField = viewModel.code;
                }
                updateRegistration(5, viewModelCodeField);


                if (viewModelCodeField != null) {
                    // read viewModel.code.get()
                    viewModelCodeFieldGet1 = viewModelCodeField.get();
                }

                viewModelCodeJavaLangObjectNull = (viewModelCodeFieldGet1) != (null);
                if (viewModelCodeJavaLangObjectNull) {


                    viewModelCodeFieldGet = viewModelCodeFieldGet1;
                }
            }
            // 0x52 means sendEnabled, the model or a full refresh. sendEnabled is an
            // ObservableBoolean, so with no model or no field the value stays false and the submit
            // button is disabled.
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendEnable
                    viewModelSendEnableField = viewModel.sendEnabled;
                }
                updateRegistration(1, viewModelSendEnableField);


                if (viewModelSendEnableField != null) {
                    // read viewModel.sendEnable.get()
                    viewModelSendEnableFieldGet1 = viewModelSendEnableField.get();
                }

                viewModelSendEnableFieldGet = viewModelSendEnableFieldGet1;
            }
        }

        if ((dirtyFlags & 0x52L) != 0) {

            this.submitButton.setEnabled(viewModelSendEnableFieldGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // submitButton receives the model's sendCodeClickListener, and backButton receives its
            // submitClickListener.
            this.submitButton.setOnClickListener(viewModelSendCodeClickListener);
            this.backButton.setOnClickListener(viewModelSubmitClickListener);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelSendCodeTextFieldGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so a value that came from phoneListener does not trigger the watcher again in a
            // loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneFieldGet);
        }
        // Only a full refresh attaches the watchers, so they are set once per invalidateAll and
        // not on each field change.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListenerandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEditText, viewModelCodeFieldGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordFieldGet);
        }
    }
}
