/*
 * Declares the binding type for the hh_create_patient_info layout, which holds one
 * PatientInfoViewModel in mPatientViewModel; a subclass implements setPatientViewModel and the
 * view updates. The static inflate and bind overloads all resolve to inflateInternal or bind with
 * that layout id. Those without a component use DataBindingUtil.getDefaultComponent(), and each
 * casts the result to this type.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.PatientInfoViewModel;

public abstract class PatientInfoBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected PatientInfoViewModel mPatientViewModel;

    /**
     * _localFieldCount fixes how many observables a subclass may register with ViewDataBinding.
     */
    protected PatientInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPatientViewModel(@Nullable PatientInfoViewModel PatientViewModel);
    @Nullable
    public PatientInfoViewModel getPatientViewModel() {
        return mPatientViewModel;
    }
    @NonNull
    public static PatientInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the new view is not added to root, which then only supplies
        // layout params.
        return (PatientInfoBinding)ViewDataBinding.<PatientInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_patient_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PatientInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned view stays detached.
        return (PatientInfoBinding)ViewDataBinding.<PatientInfoBinding>inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_create_patient_info, null, false, bindingComponent);
    }
    @NonNull
    public static PatientInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an hh_create_patient_info layout.
        return (PatientInfoBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_create_patient_info);
    }
}
