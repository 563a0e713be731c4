/*
 * Declares the binding type for the user-editing screen: it holds typed references to that
 * layout's save button, three text fields, container and toolbar, plus a bindable profile view
 * model that a concrete subclass pushes into those views through setViewModel. Every static
 * inflate and bind factory ends in the Android data binding library working on
 * R.layout.activity_hhedit_user, so the object returned is whatever binding the library creates
 * for that layout, cast to this type. Callers either inflate a fresh view tree or wrap an already
 * inflated one with bind.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.DoctorProfileViewModel;

public abstract class EditUserBinding extends ViewDataBinding {
    public final EditText emailEdit;
    public final EditText introEdit;
    public final Button saveButton;
    public final LinearLayout container;
    public final EditText nickEdit;
    public final Toolbar toolbar;
    @Bindable
    protected DoctorProfileViewModel viewModel;

    /**
     * Subclasses must pass the views in this parameter order (save button, nick, email, container,
     * intro, toolbar), which differs from the field declaration order; swapping two EditText
     * arguments would still compile but wire the wrong field.
     */
    protected EditUserBinding(Object bindingComponent, View root_, int localFieldCount,
                              Button saveButton,
                              EditText nickEdit,
                              EditText emailEdit,
                              LinearLayout container,
                              EditText introEdit,
                              Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.saveButton = saveButton;
        this.nickEdit = nickEdit;
        this.emailEdit = emailEdit;
        this.container = container;
        this.introEdit = introEdit;
        this.toolbar = toolbar;
    }

    /**
     * Returns whatever the subclass last stored; the field starts as null.
     */
    public DoctorProfileViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(DoctorProfileViewModel viewModel);

    public static EditUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          Object bindingComponent) {
        return (EditUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhedit_user, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root is not attached and gets no layout params from
     * a container.
     */
    public static EditUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditUserBinding inflate(LayoutInflater inflater,
                                          Object bindingComponent) {
        return (EditUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhedit_user, null, false, bindingComponent);
    }

    public static EditUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditUserBinding bind(View view, Object bindingComponent) {
        return (EditUserBinding) bind(bindingComponent, view, R.layout.activity_hhedit_user);
    }
}
