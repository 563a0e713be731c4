/*
 * Declares the abstract data-binding class for the hh_create_immuno_item_info_view layout. It
 * exposes the layout's RecyclerView and holds an ImmunoItemViewModel that the concrete subclass
 * applies in setViewModel. The static inflate and bind factories mirror one another: the shorter
 * forms fill in DataBindingUtil's default component and delegate to the forms that pass the layout
 * id to ViewDataBinding.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel;

public abstract class CreateImmunoItemInfoBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    @Bindable
    protected ImmunoItemViewModel mViewModel;

    protected CreateImmunoItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(ImmunoItemViewModel viewModel);
    public ImmunoItemViewModel getViewModel() {
        return mViewModel;
    }

    public static CreateImmunoItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateImmunoItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<CreateImmunoItemInfoBinding>inflateInternal(inflater, R.layout.hh_create_immuno_item_info_view, root, attachToRoot, bindingComponent);
    }

    public static CreateImmunoItemInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateImmunoItemInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToRoot false, the root is returned detached, and no parent's
        // layout params are applied during inflation.
        return ViewDataBinding.<CreateImmunoItemInfoBinding>inflateInternal(inflater, R.layout.hh_create_immuno_item_info_view, null, false, bindingComponent);
    }

    public static CreateImmunoItemInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateImmunoItemInfoBinding bind(View view, Object bindingComponent) {
        // The binding class is chosen from the layout id, so the cast holds only for a view
        // inflated from hh_create_immuno_item_info_view.
        return (CreateImmunoItemInfoBinding)bind(bindingComponent, view, R.layout.hh_create_immuno_item_info_view);
    }
}
