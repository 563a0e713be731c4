/*
 * Gives the operation layout's binding a FeidaoViewModel slot and getter, and leaves storing and
 * binding to the subclass's setViewModel.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.FeidaoViewModel;

/**
 * Base type for the hh_create_feidao_info_view layout (the operation component), bound to a
 * FeidaoViewModel; HhCreateFeidaoInfoViewBinding binds it.
 */
public abstract class FeidaoInfoBinding extends ViewDataBinding {
    @Bindable
    protected FeidaoViewModel mViewModel;

    protected FeidaoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FeidaoViewModel viewModel);

    public FeidaoViewModel getViewModel() {
        return mViewModel;
    }
}
