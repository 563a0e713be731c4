/*
 * Connects the login layout to a LoginViewModel in both directions. Setting the model, or changing
 * its phone or password fields, sets bits in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears the bits under a lock and refreshes only the views whose inputs changed.
 * Two inverse listeners, attached to the text fields on a full rebind, copy typed text back into
 * the model's phone and password fields, and the model's clickListener is put on the action
 * button.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_content, 4);
        sViewsWithIds.put(R.id.login_enter, 5);
        sViewsWithIds.put(R.id.find_password, 6);
    }
    /**
     * Bits: 0x1 phone changed, 0x2 password changed, 0x4 model replaced or changed, 0x8 full
     * rebind. Starting at -1 leaves every bit set until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Button actionButton;
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 7 views from the layout: 0 the root, 1 the username field, 2 the password field, 3
        // the action button, and 4 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields are tracked: 0 the phone field, 1 the password field and 2 the model
        // itself. These match the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, ((Button) (bindings[6])), ((XEditText) (bindings[1])), ((LinearLayout) (bindings[4])), ((Button) (bindings[5])), ((XEditText) (bindings[2])));
        this.usernameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = ((RelativeLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.actionButton = ((Button) (bindings[3]));
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the text, attaches the text
        // watchers and sets the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is needed, because every mask tested in executeBindings
            // includes 0x8.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the binding variable id of loginModel
        if (1 == variableId) {
            setLoginModel(((LoginViewModel) (variable)));
        } else {
            // Any other variable id is rejected and reported with false.
            variableSet = false;
        }
        return variableSet;
    }


    public void setLoginModel(@Nullable LoginViewModel loginModel) {
        // Moves observation to the new model as local field 2, so the new model's changes route to
        // onLoginModelChanged.
        updateRegistration(2, loginModel);
        this.loginModel = loginModel;
        synchronized (this) {
            // Only 0x4 is set. Through masks 0xc, 0xd and 0xe it refreshes the click listener, the
            // phone text and the password text together, since each of them is read from the
            // model.
            mDirtyFlags |= 0x4L;
        }
        // 1 is loginModel's property id, so observers of this binding see the variable change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots return false and
        // request nothing.
        switch (localFieldId) {
            case 0:
                return onUsernameChanged(((ObservableField<String>) (object)), fieldId);
            case 1:
                return onPasswordChanged(((ObservableField<String>) (object)), fieldId);
            case 2:
                return onLoginModelChanged(((LoginViewModel) (object)), fieldId);
        }
        return false;
    }

    private boolean onUsernameChanged(ObservableField<String> LoginModelPhone, int fieldId) {
        // A change reported with field id 0 marks the phone bit and returns true so a rebind is
        // scheduled; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(ObservableField<String> LoginModelPassword, int fieldId) {
        // Same rule as onUsernameChanged, for the password, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoginModelChanged(LoginViewModel LoginModel, int fieldId) {
        // Same rule for the model object itself, setting 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags in one locked step, so changes that arrive during the update
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loginModelGetPhoneGet = null;
        View.OnClickListener loginModelClickListener = null;
        String loginModelPasswordGet = null;
        LoginViewModel loginModel = this.loginModel;
        // Example: a change to the model's phone field sets only 0x1. Since 0x1 & 0xd is non-zero,
        // the phone text is re-read; 0x1 & 0xe and 0x1 & 0xc are zero, so the password and click
        // listener stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (loginModel != null) {
                    loginModelClickListener = loginModel.clickListener;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> loginModelPhone = null;
                if (loginModel != null) {
                    loginModelPhone = loginModel.phone;
                }
                // Re-registers the current phone field as local field 0, so a replaced field
                // object is observed afresh; a null model or field clears the registration.
                updateRegistration(0, loginModelPhone);
                if (loginModelPhone != null) {
                    // A null model or phone field leaves the text null.
                    loginModelGetPhoneGet = loginModelPhone.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> loginModelPassword = null;
                if (loginModel != null) {
                    loginModelPassword = loginModel.password;
                }
                updateRegistration(1, loginModelPassword);
                if (loginModelPassword != null) {
                    loginModelPasswordGet = loginModelPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.usernameEdit, loginModelGetPhoneGet);
        }
        // Text watchers are attached only on a full rebind; later partial rebinds keep the
        // existing ones.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, usernameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordChangedListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, loginModelPasswordGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model sets a null listener, which removes any earlier one.
            this.actionButton.setOnClickListener(loginModelClickListener);
        }
    }
    /**
     * Runs after the user edits the username field and writes its text into loginModel.phone; a
     * null model or field drops the edit. The set reports a change to onUsernameChanged, which can
     * then schedule a rebind of the phone text.
     */
    private InverseBindingListener usernameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameEditTextString = TextViewBindingAdapter.getTextString(usernameEdit);
            boolean loginModelJavaLangObjectNull = false;
            LoginViewModel loginModel = ActivityLoginBindingImpl.this.loginModel;
            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {
                boolean loginModelPhoneJavaLangObjectNull = false;
                ObservableField<String> loginModelPhone = loginModel.phone;
                loginModelPhoneJavaLangObjectNull = (loginModelPhone) != (null);
                if (loginModelPhoneJavaLangObjectNull) {
                    loginModelPhone.set(((String) (usernameEditTextString)));
                }
            }
        }
    };
    /**
     * Mirror of usernameChangedListener, for the password field and loginModel.password.
     */
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordEditTextString = TextViewBindingAdapter.getTextString(passwordEdit);
            boolean loginModelJavaLangObjectNull = false;
            LoginViewModel loginModel = ActivityLoginBindingImpl.this.loginModel;
            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {
                boolean loginModelPasswordJavaLangObjectNull = false;
                ObservableField<String> loginModelPassword = loginModel.password;
                loginModelPasswordJavaLangObjectNull = (loginModelPassword) != (null);
                if (loginModelPasswordJavaLangObjectNull) {
                    loginModelPassword.set(((String) (passwordEditTextString)));
                }
            }
        }
    };
}
