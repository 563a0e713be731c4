/*
 * Abstract binding for the activity_login layout. It exposes the five views the screen uses and
 * one bindable LoginViewModel variable. The static inflate and bind overloads all end in the
 * library's inflateInternal or bind with R.layout.activity_login, use DataBindingUtil's default
 * component when none is given, and cast the result to this type. ActivityLoginBindingImpl
 * supplies setLoginModel and the actual view updates.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button findPasswordButton;
    @NonNull
    public final XEditText usernameEdit;
    @NonNull
    public final LinearLayout loginContent;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final XEditText passwordEdit;
    @Bindable
    protected LoginViewModel loginModel;
    /**
     * _localFieldCount is the number of observable objects the implementation tracks. The view
     * arguments arrive already cast from the mapped layout.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button findPasswordButton, XEditText usernameEdit, LinearLayout loginContent, Button loginButton, XEditText passwordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findPasswordButton = findPasswordButton;
        this.usernameEdit = usernameEdit;
        this.loginContent = loginContent;
        this.loginButton = loginButton;
        this.passwordEdit = passwordEdit;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views pick up its fields.
     */
    public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

    @Nullable
    public LoginViewModel getLoginModel() {
        return loginModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ActivityLoginBinding) (inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ActivityLoginBinding) (inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent)));
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }
}
