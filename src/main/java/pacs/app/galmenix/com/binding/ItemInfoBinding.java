/*
 * Declares the binding type for the hh_create_item_info layout and the HHTextItem that the layout
 * displays; the Impl class supplies setTypeViewModel and the view updates. Every factory here ends
 * in inflateInternal or bind with that layout id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), so all creation paths use the same component unless one
 * is passed explicitly.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem;

public abstract class ItemInfoBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected HHTextItem mTypeViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass may register; the Impl passes 0.
     */
    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTypeViewModel(@Nullable HHTextItem TypeViewModel);
    @Nullable
    public HHTextItem getTypeViewModel() {
        return mTypeViewModel;
    }
    @NonNull
    public static ItemInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return (ItemInfoBinding)ViewDataBinding.<ItemInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_item_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view gets no parent-derived layout params and stays
        // detached.
        return (ItemInfoBinding)ViewDataBinding.<ItemInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_item_info, null, false, bindingComponent);
    }
    @NonNull
    public static ItemInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Casts the binding for view to this type; view must be the root of an hh_create_item_info
        // layout.
        return (ItemInfoBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_create_item_info);
    }
}
