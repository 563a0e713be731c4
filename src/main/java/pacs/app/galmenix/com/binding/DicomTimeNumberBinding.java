/*
 * Declares the typed binding for the hh_dicom_time_number layout: an arrow image, a date text, a
 * number edit field and the time layout, plus a bindable DicomTimeViewModel. Each static factory
 * ends in ViewDataBinding.inflateInternal or bind with that layout id and casts the result. The
 * concrete binding implements setViewModel and the two-way updates between the model and the two
 * text views.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel;

public abstract class DicomTimeNumberBinding extends ViewDataBinding {
    public final ImageView arrow;
    public final TextView dateView;
    public final EditText numberEdit;
    public final RelativeLayout timeLayout;
    /**
     * Assigned by the concrete binding's setViewModel. getViewModel and the concrete binding's
     * text listeners read it, and it stays null until a model is set.
     */
    @Bindable
    protected DicomTimeViewModel mViewModel;

    /**
     * Stores views the subclass has already located. The subclass must pass them in the order
     * arrow, date, number, time layout.
     */
    protected DicomTimeNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, TextView dateView, EditText numberEdit, RelativeLayout timeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.dateView = dateView;
        this.numberEdit = numberEdit;
        this.timeLayout = timeLayout;
    }
    /**
     * The concrete implementation also registers for the model's change notifications and
     * schedules a rebind.
     */
    public abstract void setViewModel(DicomTimeViewModel viewModel);
    public DicomTimeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot has the same meaning as in
     * LayoutInflater.
     */
    public static DicomTimeNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomTimeNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DicomTimeNumberBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_time_number, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root view is detached.
     */
    public static DicomTimeNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomTimeNumberBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (DicomTimeNumberBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_time_number, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from hh_dicom_time_number rather than inflating a new one.
     */
    public static DicomTimeNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomTimeNumberBinding bind(View view, Object bindingComponent) {
        return (DicomTimeNumberBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_dicom_time_number);
    }

}
