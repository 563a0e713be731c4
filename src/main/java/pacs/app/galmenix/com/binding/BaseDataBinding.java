/*
 * Declares the registration screen binding's view fields and its view model slot. A subclass
 * passes the views through the constructor and implements setViewModel to do the binding.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.user.viewModel.RegisterViewModel;

/**
 * Base of the registration screen's binding (activity_hhuser_registe): the views with ids and the
 * bound RegisterViewModel; ActivityRegisterBinding pushes the values into the views.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    /**
     * The views are final and set only by the constructor, so they stay fixed for the binding's
     * life.
     */
    public final Button sendCodeButton;
    public final View line;
    public final LinearLayout protocolLayout;
    public final Toolbar toolbar;
    @Bindable
    protected RegisterViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and fixes how many observables a subclass can
     * register.
     */
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount, Button sendCodeButton,
                              View line, LinearLayout protocolLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.sendCodeButton = sendCodeButton;
        this.line = line;
        this.protocolLayout = protocolLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(RegisterViewModel viewModel);

    public RegisterViewModel getViewModel() {
        return viewModel;
    }
}
