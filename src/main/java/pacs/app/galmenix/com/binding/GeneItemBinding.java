/*
 * Declares the binding type for the gene item layout. It holds the bound GeneViewModel in
 * mViewModel and exposes the layout's RecyclerView as a final field set once in the constructor.
 * Every inflate and bind overload ends in inflateInternal or bind with the same layout resource,
 * and a concrete subclass supplies setViewModel. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel;

public abstract class GeneItemBinding extends ViewDataBinding {
  @Bindable
  protected GeneViewModel mViewModel;

  public final RecyclerView recyclerView;

  protected GeneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model, register for its changes and request a rebind; getViewModel
   * only returns what was last stored here.
   */
  public abstract void setViewModel(@Nullable GeneViewModel viewModel);

  @Nullable
  public GeneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GeneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneItemBinding>inflateInternal(inflater, R.layout.hh_create_gene_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GeneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout_ attributes get no parent to
    // apply to, and the caller must add the returned root to a container.
    return ViewDataBinding.<GeneItemBinding>inflateInternal(inflater, R.layout.hh_create_gene_item_view, null, false, component);
  }

  public static GeneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GeneItemBinding)bind(component, view, R.layout.hh_create_gene_item_view);
  }
}
