/*
 * Typed handle for the hh_expert_info_view layout in the Android data binding library. Its public
 * final fields hold the avatar, text, price, tag, type and divider views of one inflated copy, and
 * mModel holds the expert record being shown. The static inflate and bind methods create an
 * instance from a LayoutInflater or from a view that is already inflated. Callers then pass an
 * HHExpertInfo to setModel, which a concrete subclass implements to push the record into the
 * views.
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

import com.github.siyamed.shapeimageview.CircularImageView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;
import pacs.app.galmenix.com.uikit.tagView.TagView;

public abstract class ExpertInfoViewBinding extends ViewDataBinding {
    public final CircularImageView avatarView;
    public final TextView hospitalView;
    public final TextView titleView;
    public final TextView departmentView;
    public final TextView introView;
    public final View splitLine;
    public final LinearLayout nameInfoLayout;
    public final HHPriceView priceView;
    public final TagView tagsView;
    public final TextView priceText;
    public final HHExpertTypeView typeView;
    /**
     * Set only by the subclass's setModel, so getModel returns null until the first call.
     */
    @Bindable
    protected HHExpertInfo mModel;

    /**
     * Receives views the subclass has already located. Several arguments share the TextView type,
     * so their order must line up with the casts the subclass passes in.
     */
    protected ExpertInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularImageView avatarView, TextView hospitalView, TextView titleView, TextView departmentView, TextView introView, View splitLine, LinearLayout nameInfoLayout, HHPriceView priceView, TagView tagsView, TextView priceText, HHExpertTypeView typeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.hospitalView = hospitalView;
        this.titleView = titleView;
        this.departmentView = departmentView;
        this.introView = introView;
        this.splitLine = splitLine;
        this.nameInfoLayout = nameInfoLayout;
        this.priceView = priceView;
        this.tagsView = tagsView;
        this.priceText = priceText;
        this.typeView = typeView;
    }

    public abstract void setModel(HHExpertInfo model);

    public HHExpertInfo getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component. root supplies layout parameters, and attachToRoot
     * decides whether the new views are also added to it.
     */
    public static ExpertInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ExpertInfoViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_info_view, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is detached and its root's layout parameters are not
     * applied against any container.
     */
    public static ExpertInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoViewBinding inflate(LayoutInflater inflater, Object component) {
        return (ExpertInfoViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_expert_info_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ExpertInfoViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExpertInfoViewBinding bind(View view, Object component) {
        return (ExpertInfoViewBinding)bind(component, view, pacs.app.galmenix.com.R.layout.hh_expert_info_view);
    }
}
