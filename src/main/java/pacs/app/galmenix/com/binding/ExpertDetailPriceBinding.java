/*
 * Abstract binding for the hh_expert_detail_price layout. It exposes the normal title and the
 * price text and holds the bound DetailPriceModel, while the concrete subclass supplies setModel
 * and the view updates. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout, using DataBindingUtil's default
 * component unless one is passed in.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.DetailPriceModel;

public abstract class ExpertDetailPriceBinding extends ViewDataBinding {

    public final TextView normalTitle;
    public final TextView priceText;

    @Bindable
    protected DetailPriceModel mModel;

    protected ExpertDetailPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView normalTitle
            , TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.normalTitle = normalTitle;
        this.priceText = priceText;
    }
    public abstract void setModel(DetailPriceModel model);
    public DetailPriceModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ExpertDetailPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertDetailPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ExpertDetailPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_detail_price, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    public static ExpertDetailPriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertDetailPriceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ExpertDetailPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_detail_price, null, false, bindingComponent);
    }
    /**
     * The view must already be inflated from hh_expert_detail_price for the cast to the matching
     * binding to succeed.
     */
    public static ExpertDetailPriceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertDetailPriceBinding bind(View view, Object bindingComponent) {
        return (ExpertDetailPriceBinding)bind(bindingComponent, view, R.layout.hh_expert_detail_price);
    }
}
