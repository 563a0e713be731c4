/*
 * Declares the binding type for the visit-confirmation layout, exposing its toolbar and a bindable
 * ConfirmViewModel that a subclass supplies through setViewModel. The static inflate and bind
 * methods create a binding or attach one for activity_hhvisit_confirm, and the shorter overloads
 * use DataBindingUtil's default component.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel;

public abstract class ActivityVisitConfirmBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel; being protected, only subclasses assign it.
     */
    @Bindable
    protected ConfirmViewModel mViewModel;

    public final Toolbar toolbar;

    public ConfirmViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ConfirmViewModel viewModel);

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks.
     */
    protected ActivityVisitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public static ActivityVisitConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVisitConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root supplies only layout parameters and the view stays
        // detached.
        return (ActivityVisitConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhvisit_confirm, root, attachToRoot, bindingComponent);
    }

    public static ActivityVisitConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVisitConfirmBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root view is created without a container's layout parameters.
        return (ActivityVisitConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhvisit_confirm, null, false, bindingComponent);
    }

    public static ActivityVisitConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVisitConfirmBinding bind(View view, Object bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (ActivityVisitConfirmBinding) bind(bindingComponent, view, R.layout.activity_hhvisit_confirm);
    }

}
