/*
 * Gives the gene layout's binding an HHGeneViewModel slot and getter, and leaves storing and
 * binding to the subclass's setViewModel.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

/**
 * Base type for the hh_create_gene_info layout, bound to an HHGeneViewModel; HHGeneInfoBinding
 * binds it.
 */
public abstract class GeneInfoBinding extends ViewDataBinding {
    @Bindable
    protected HHGeneViewModel mViewModel;

    protected GeneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HHGeneViewModel viewModel);

    public HHGeneViewModel getViewModel() {
        return mViewModel;
    }
}
