/*
 * Typed handle for the hh_expert_type_view layout. iconView exposes its one exposed view, mModel
 * holds the HHExpertTypeView.TypeViewModel being shown, and the static inflate and bind methods
 * build an instance from a LayoutInflater or an inflated view with the Android data binding
 * library. A concrete subclass implements setModel and drives the views from the model's flags.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public abstract class ExpertTypeViewBinding extends ViewDataBinding {
    public final ImageView iconView;
    /**
     * Null until setModel is called; getModel simply returns it.
     */
    @Bindable
    protected HHExpertTypeView.TypeViewModel mModel;

    protected ExpertTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setModel(HHExpertTypeView.TypeViewModel model);

    public HHExpertTypeView.TypeViewModel getModel() {
        return mModel;
    }

    public static ExpertTypeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the three-argument inflate, but with a binding component the caller chooses instead
     * of the default.
     */
    @Deprecated
    public static ExpertTypeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ExpertTypeViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_type_view, root, attachToRoot, component);
    }
    public static ExpertTypeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertTypeViewBinding inflate(LayoutInflater inflater, Object component) {
        return (ExpertTypeViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_type_view, null, false, component);
    }
    /**
     * Attaches to a view already inflated from hh_expert_type_view.
     */
    public static ExpertTypeViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertTypeViewBinding bind(View view, Object component) {
        return (ExpertTypeViewBinding)bind(component, view, pacs.app.galmenix.com.R.layout.hh_expert_type_view);
    }
}
