/*
 * Typed handle for the hh_immuno_selected_view layout. iconView exposes the image view found by
 * id, mViewModel holds the ImmunoSelectedViewModel on display, and static inflate and bind methods
 * build an instance through the Android data binding library. Callers inflate or bind first, then
 * pass a view model to setViewModel, which a concrete subclass implements.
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

public abstract class ImmunoSelectedViewBinding extends ViewDataBinding {
    public final ImageView iconView;
    /**
     * Null until setViewModel is called; getViewModel returns it as stored.
     */
    @Bindable
    protected pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel mViewModel;

    /**
     * iconView is the only view this type exposes; the subclass keeps the others private.
     */
    protected ImmunoSelectedViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setViewModel(pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel viewModel);

    public pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default binding component. root provides layout parameters, and
     * attachToRoot decides whether the views join it.
     */
    public static ImmunoSelectedViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImmunoSelectedViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ImmunoSelectedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_immuno_selected_view, root, attachToRoot, component);
    }
    public static ImmunoSelectedViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImmunoSelectedViewBinding inflate(LayoutInflater inflater, Object component) {
        return (ImmunoSelectedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_immuno_selected_view, null, false, component);
    }
    /**
     * Wraps an existing view of this layout without inflating a new one.
     */
    public static ImmunoSelectedViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImmunoSelectedViewBinding bind(View view, Object component) {
        return (ImmunoSelectedViewBinding)bind(component, view, pacs.app.galmenix.com.R.layout.hh_immuno_selected_view);
    }
}
