/*
 * Declares the abstract data-binding class for the hh_create_header_info layout. It exposes four
 * of the layout's views as fields, holds the FormViewModel they display, and offers static
 * factories that either inflate the layout or attach to a view that is already inflated. Each
 * factory without a component argument supplies DataBindingUtil's default component and delegates
 * to the overload that passes the layout id to ViewDataBinding. The concrete subclass does the
 * per-view work in setHeaderModel.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.FormViewModel;

public abstract class CreateHeaderInfoBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final View divider;
    public final LinearLayout headerLayout;
    @Bindable
    protected FormViewModel mHeaderModel;

    protected CreateHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, TextView titleText, View divider, LinearLayout headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
        this.headerLayout = headerLayout;
    }
    public abstract void setHeaderModel(FormViewModel headerModel);
    public FormViewModel getHeaderModel() {
        return mHeaderModel;
    }

    /**
     * Shorthand for the four-argument form using the default component; with attachToRoot true the
     * inflated root is added to root.
     */
    public static CreateHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<CreateHeaderInfoBinding>inflateInternal(inflater, R.layout.hh_create_header_info, root, attachToRoot, bindingComponent);
    }

    public static CreateHeaderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateHeaderInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root has no parent and the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<CreateHeaderInfoBinding>inflateInternal(inflater, R.layout.hh_create_header_info, null, false, bindingComponent);
    }

    public static CreateHeaderInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateHeaderInfoBinding bind(View view, Object bindingComponent) {
        // The binding class is chosen from the layout id passed here, so the cast holds only for a
        // view inflated from hh_create_header_info.
        return (CreateHeaderInfoBinding)bind(bindingComponent, view, R.layout.hh_create_header_info);
    }
}
