/*
 * Copies an HHPriceViewModel into the price views: the shown price, the old price, a suffix string
 * and two visibilities. setModel or invalidateAll sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and writes every view in one
 * pass. Model values are read as plain fields with no change listeners, so edits to a model
 * already set appear only after another setModel or invalidateAll.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

public class HhPriceViewBindingImpl extends HhPriceViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // show_price_layout is the only view found by id rather than by binding tag; it lands in slot
    // 5 and becomes priceLayout.
    sViewsWithIds.put(R.id.show_price_layout, 5);
  }
  // views
  private final LinearLayout container;

  private final TextView priceSuffix;

  /**
   * Bit 0x1 marks a new model and 0x2 a full invalidation. Starting at -1 keeps hasPendingBindings
   * true until the constructor's invalidateAll narrows the bits to 0x2.
   */
  private long mDirtyFlags = -1L;

  public HhPriceViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six views are mapped: slots 0 to 4 from their binding tags and slot 5 from the id table
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HhPriceViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (pacs.app.galmenix.com.uikit.widget.HHStrikeTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.price.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.priceSuffix = (android.widget.TextView) bindings[4];
    this.priceSuffix.setTag(null);
    this.oldPrice.setTag(null);
    this.discountLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass writes all views, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 6 is the only one accepted; any other id returns false and changes nothing.
    if (6 == variableId) {
      setModel((HHPriceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(HHPriceViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered as observed, since the local field count is 0, so no field change can
    // dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and zeroed in one locked step. A setModel arriving mid-pass therefore
    // sets a fresh bit and brings another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelHidePriceViewGONEViewVISIBLE = 0;
    java.lang.String modelShowPrice = null;
    java.lang.String priceSuffixAndroidStringHhPriceChinaEndAndroidStringHhPriceChinaEndMin = null;
    boolean modelShowMinPrice = false;
    boolean modelHaveDiscountPrice = false;
    java.lang.String modelOldPrice = null;
    int modelHaveDiscountPriceViewVISIBLEViewGONE = 0;
    boolean modelHidePrice = false;
    pacs.app.galmenix.com.expert.list.view.HHPriceViewModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every value keeps its default: no price text, no old price, the
        // hh_price_china_end suffix, a visible suffix and a GONE discount layout.
        if (model != null) {
          // read model.mShowPrice
          modelShowPrice = model.mShowPrice;
          // read model.mOldPrice
          modelOldPrice = model.mOldPrice;
          // read model.showMinPrice
          modelShowMinPrice = model.showMinPrice;
          // read model.hidePrice
          modelHidePrice = model.hidePrice;
          // read model.haveDiscountPrice
          modelHaveDiscountPrice = model.haveDiscountPrice;
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelShowMinPrice) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelHidePrice) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelHaveDiscountPrice) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read model.showMinPrice ? @string/hh_price_china_end_min : @string/hh_price_china_end
        priceSuffixAndroidStringHhPriceChinaEndAndroidStringHhPriceChinaEndMin = ((modelShowMinPrice) ? (priceSuffix.getResources().getString(R.string.hh_price_china_end_min)) : (priceSuffix.getResources().getString(R.string.hh_price_china_end)));
        // read model.hidePrice ? View.GONE : View.VISIBLE
        modelHidePriceViewGONEViewVISIBLE = ((modelHidePrice) ? (View.GONE) : (View.VISIBLE));
        // read model.haveDiscountPrice ? View.VISIBLE : View.GONE
        modelHaveDiscountPriceViewVISIBLEViewGONE = ((modelHaveDiscountPrice) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: showMinPrice true, hidePrice true and haveDiscountPrice false give the
    // hh_price_china_end_min string as a hidden suffix and a GONE discount layout. The price text
    // is still set, since hidePrice only touches the suffix.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.price, modelShowPrice);
      TextViewBindingAdapter.setText(this.priceSuffix, priceSuffixAndroidStringHhPriceChinaEndAndroidStringHhPriceChinaEndMin);
      this.priceSuffix.setVisibility(modelHidePriceViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.oldPrice, modelOldPrice);
      this.discountLayout.setVisibility(modelHaveDiscountPriceViewVISIBLEViewGONE);
    }
  }
}
