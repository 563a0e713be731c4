/*
 * Gives typed access to the views of the hh_price_view layout and to the HHPriceViewModel they
 * display. Those views are a price, a struck-through old price, a discount layout and a price
 * layout. The static inflate and bind factories hand the layout id to the data binding library,
 * which builds the concrete subclass. Overloads without a component pass the library's default
 * component. A subclass implements setModel and writes the model into the views, while getModel
 * only returns the stored field.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;
import pacs.app.galmenix.com.uikit.widget.HHStrikeTextView;

public abstract class HhPriceViewBinding extends ViewDataBinding {
  public final TextView price;

  public final HHStrikeTextView oldPrice;

  public final LinearLayout discountLayout;

  public final LinearLayout priceLayout;

  /**
   * Null until setModel stores a model; getModel returns it as is.
   */
  @Bindable
  protected HHPriceViewModel mModel;

  protected HhPriceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView price, HHStrikeTextView oldPrice, LinearLayout discountLayout,
      LinearLayout priceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.oldPrice = oldPrice;
    this.discountLayout = discountLayout;
    this.priceLayout = priceLayout;
  }

  public abstract void setModel(HHPriceViewModel model);

  public HHPriceViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters; the new view is not added to
   * it.
   */
  public static HhPriceViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhPriceViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HhPriceViewBinding>inflateInternal(inflater, R.layout.hh_price_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is attached nowhere and gets no parent layout parameters.
   */
  public static HhPriceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhPriceViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<HhPriceViewBinding>inflateInternal(inflater, R.layout.hh_price_view, null, false, component);
  }

  /**
   * Expects a view inflated from hh_price_view; the cast relies on the library building this
   * binding type for that layout.
   */
  public static HhPriceViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhPriceViewBinding bind(View view, Object component) {
    return (HhPriceViewBinding)bind(component, view, R.layout.hh_price_view);
  }
}
