/*
 * Declares the binding type for the simple gene info layout, keyed to an HHGeneViewModel stored in
 * mViewModel. It exposes no view fields, only the root reached through the base class. Each
 * inflate and bind overload ends in the same layout resource, and the forms without a component
 * use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setViewModel, which must
 * store the model for getViewModel to return it.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public abstract class GeneSimpleInfoBinding extends ViewDataBinding {
  @Bindable
  protected HHGeneViewModel mViewModel;

  protected GeneSimpleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HHGeneViewModel viewModel);

  @Nullable
  public HHGeneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GeneSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneSimpleInfoBinding>inflateInternal(inflater, R.layout.hh_create_gene_simple_info, root, attachToRoot, component);
  }

  @NonNull
  public static GeneSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, for the caller to add to a
    // container.
    return ViewDataBinding.<GeneSimpleInfoBinding>inflateInternal(inflater, R.layout.hh_create_gene_simple_info, null, false, component);
  }

  public static GeneSimpleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneSimpleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (GeneSimpleInfoBinding)bind(component, view, R.layout.hh_create_gene_simple_info);
  }
}
