/*
 * Declares the typed binding for the hh_dicom_param_child_view layout: four TextView fields and a
 * bindable OverlayInfo model. Every static inflate or bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id, then casts the result to this
 * type. The concrete binding implements setParamModel and the logic that keeps the views in step
 * with the model.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo;

public abstract class DicomParamChildViewBinding extends ViewDataBinding {
    public final TextView descriptionView;
    public final TextView nameView;
    public final TextView titleValueView;
    public final TextView unitView;
    /**
     * Assigned by the concrete binding's setParamModel. getParamModel returns it as is, so it is
     * null until a model is set.
     */
    @Bindable
    protected OverlayInfo mParamModel;

    /**
     * The views arrive already located by the subclass and are only stored here. The subclass must
     * pass them in this parameter order: name, value, unit, description.
     */
    protected DicomParamChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameView, TextView titleValueView, TextView unitView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.titleValueView = titleValueView;
        this.unitView = unitView;
    }
    public abstract void setParamModel(OverlayInfo paramModel);
    public OverlayInfo getParamModel() {
        return mParamModel;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot is passed through with the same meaning
     * as in LayoutInflater.
     */
    public static DicomParamChildViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomParamChildViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DicomParamChildViewBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_param_child_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and no attach, so the returned root view is not part of any
     * hierarchy yet.
     */
    public static DicomParamChildViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomParamChildViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (DicomParamChildViewBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_param_child_view, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from hh_dicom_param_child_view instead of inflating a new one,
     * using the default component.
     */
    public static DicomParamChildViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomParamChildViewBinding bind(View view, Object bindingComponent) {
        return (DicomParamChildViewBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_dicom_param_child_view);
    }

}
