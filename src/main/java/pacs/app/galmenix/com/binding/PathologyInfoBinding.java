/*
 * Declares the binding type for the hh_create_pathology_info layout, with one HHBingliViewModel
 * variable; PathologyInfoBindingImpl implements setViewModel and the two-way text bindings. Each
 * factory method resolves to inflateInternal or bind with this layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), so callers that don't pick a component all
 * get the default one, and each method casts the result to this type.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel;

public abstract class PathologyInfoBinding extends ViewDataBinding {
    /**
     * Written by setViewModel in the Impl, which also registers it for change notifications;
     * getViewModel returns it as stored, or null before any set.
     */
    @Nullable
        @Bindable
        protected HHBingliViewModel mViewModel;

    /**
     * The Impl passes 4: one slot for the model and three for its text fields.
     */
    protected PathologyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable HHBingliViewModel ViewModel);
    @Nullable
    public HHBingliViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PathologyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PathologyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. With false, root only
        // shapes the layout params.
        return (PathologyInfoBinding)ViewDataBinding.<PathologyInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_pathology_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PathologyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PathologyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root stays detached and gets no parent-derived layout
        // params.
        return (PathologyInfoBinding)ViewDataBinding.<PathologyInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_pathology_info, null, false, bindingComponent);
    }
    @NonNull
    public static PathologyInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PathologyInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an hh_create_pathology_info layout for the cast to match.
        return (PathologyInfoBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_create_pathology_info);
    }
}
