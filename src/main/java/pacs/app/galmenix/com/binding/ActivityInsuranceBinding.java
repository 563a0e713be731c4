/*
 * Declares the data-binding class for the activity_insurance_layout layout. It holds the submit
 * button, footer layout and toolbar views plus the bound InsuranceVM, and leaves setViewModel to a
 * subclass that pushes view-model values into the views. The static inflate and bind overloads
 * start from either a LayoutInflater or an already inflated View. The overloads without a
 * component fetch DataBindingUtil's default component and delegate, and the others cast what the
 * library call returns for this layout.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.insurance.InsuranceVM;

public abstract class ActivityInsuranceBinding extends ViewDataBinding {

    @Bindable
    protected InsuranceVM mViewModel;

    public final Button submitButton;

    public final LinearLayout footerLayout;

    public final Toolbar toolbar;

    protected ActivityInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, LinearLayout footerLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(InsuranceVM viewModel);

    public InsuranceVM getViewModel() {
        return mViewModel;
    }

    public static ActivityInsuranceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInsuranceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityInsuranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_insurance_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityInsuranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInsuranceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned binding's root is detached
        // and the caller must add it to a view hierarchy.
        return (ActivityInsuranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_insurance_layout, null, false, bindingComponent);
    }
    public static ActivityInsuranceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInsuranceBinding bind(View view, Object bindingComponent) {
        // Binds an existing view inflated from activity_insurance_layout instead of inflating a
        // new one.
        return (ActivityInsuranceBinding)bind(bindingComponent, view, R.layout.activity_insurance_layout);
    }
}
