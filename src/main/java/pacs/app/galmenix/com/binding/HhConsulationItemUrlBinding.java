/*
 * Abstract binding for the hh_consulation_item_url layout; it exposes no views and no variables,
 * only the root. Its static inflate and bind overloads all end in the library's inflateInternal or
 * bind with R.layout.hh_consulation_item_url. They use DataBindingUtil's default component when no
 * component is passed and cast the result to this type.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;

public abstract class HhConsulationItemUrlBinding extends ViewDataBinding {
    /**
     * _localFieldCount is passed straight through; the implementation passes 0 because it observes
     * nothing.
     */
    protected HhConsulationItemUrlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HhConsulationItemUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HhConsulationItemUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((HhConsulationItemUrlBinding) (inflateInternal(inflater, R.layout.hh_consulation_item_url, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static HhConsulationItemUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HhConsulationItemUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((HhConsulationItemUrlBinding) (inflateInternal(inflater, R.layout.hh_consulation_item_url, null, false, bindingComponent)));
    }

    @NonNull
    public static HhConsulationItemUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HhConsulationItemUrlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HhConsulationItemUrlBinding) bind(bindingComponent, view, R.layout.hh_consulation_item_url);
    }
}
