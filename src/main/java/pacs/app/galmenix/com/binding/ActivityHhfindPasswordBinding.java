/*
 * Gives typed access to the views of the activity_hhfind_password layout and to the
 * FindPasswordViewModel bound to it, and leaves the view wiring to a subclass that implements
 * setViewModel. Callers get an instance from one of the static inflate or bind methods, which all
 * end in the data binding library's inflateInternal or bind with that layout id. They then hand
 * the model to setViewModel, and getViewModel returns whatever was last stored in mViewModel.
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

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel;

public abstract class ActivityHhfindPasswordBinding extends ViewDataBinding {

    public final Button submitButton;
    public final View divider;
    public final Toolbar toolbar;

    /**
     * Only the subclass's setViewModel sets this field, and getViewModel returns it as is, so it
     * is null until a model has been bound.
     */
    @Bindable
    protected FindPasswordViewModel mViewModel;

    protected ActivityHhfindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, View divider, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FindPasswordViewModel viewModel);

    public FindPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the library's default component; when attachToRoot is true, the inflated layout is
     * added to root.
     */
    public static ActivityHhfindPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhfindPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityHhfindPasswordBinding>inflateInternal(inflater, R.layout.activity_hhfind_password, root, attachToRoot, bindingComponent);
    }
    public static ActivityHhfindPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhfindPasswordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<ActivityHhfindPasswordBinding>inflateInternal(inflater, R.layout.activity_hhfind_password, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_hhfind_password instead of inflating a new one.
     */
    public static ActivityHhfindPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhfindPasswordBinding bind(View view, Object bindingComponent) {
        return (ActivityHhfindPasswordBinding)bind(bindingComponent, view, R.layout.activity_hhfind_password);
    }
}
