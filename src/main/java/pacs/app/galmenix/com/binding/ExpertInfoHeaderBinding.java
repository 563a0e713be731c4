/*
 * Abstract binding for the hh_expert_info_header layout. It exposes the round icon, the price
 * panel, the name text and the price divider, and holds the bound HHExpertInfo, while the concrete
 * subclass sets the model and updates the views. The inflate and bind overloads route to
 * inflateInternal or bind with this layout, using DataBindingUtil's default component unless one
 * is given.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHDetailPriceView;

public abstract class ExpertInfoHeaderBinding extends ViewDataBinding {

    public final CircularImageView icon;
    public final HHDetailPriceView mPrice;
    public final TextView nameText;
    public final View priceLine;

    @Bindable
    protected HHExpertInfo mHeaderModel;

    /**
     * The subclass locates the four views in the inflated layout; the fields are final, so they
     * stay fixed for the life of the binding.
     */
    protected ExpertInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularImageView icon
            , HHDetailPriceView mPrice, TextView nameText, View priceLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mPrice = mPrice;
        this.nameText = nameText;
        this.priceLine = priceLine;
    }
    public abstract void setHeaderModel(HHExpertInfo headerModel);
    public HHExpertInfo getHeaderModel() {
        return mHeaderModel;
    }

    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ExpertInfoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ExpertInfoHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_info_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller attaches the root view itself.
     */
    public static ExpertInfoHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoHeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ExpertInfoHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_info_header, null, false, bindingComponent);
    }
    /**
     * The view must come from hh_expert_info_header for the returned binding to match it.
     */
    public static ExpertInfoHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoHeaderBinding bind(View view, Object bindingComponent) {
        return (ExpertInfoHeaderBinding)bind(bindingComponent, view, R.layout.hh_expert_info_header);
    }
}
