/*
 * Declares the typed handle for the hh_create_time_range_view layout. It holds three buttons as
 * final references, along with the HHTimeRangeVM model they are bound to. Static factories inflate
 * the layout or bind an existing view, and the ones without a component argument delegate using
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel and passes in the button
 * references.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

public abstract class TimeRangeViewBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    /**
     * Stays null until a subclass's setViewModel stores a model; getViewModel reads it back.
     */
    @Bindable
    protected HHTimeRangeVM mViewModel;

    /**
     * localFieldCount is how many observables the subclass watches; the buttons are passed in
     * first, second, third order.
     */
    protected TimeRangeViewBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton, Button secondButton, Button thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setViewModel(@Nullable HHTimeRangeVM viewModel);

    @Nullable
    public HHTimeRangeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return (TimeRangeViewBinding)ViewDataBinding.<TimeRangeViewBinding>inflateInternal(inflater, R.layout.hh_create_time_range_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned root view itself.
        return (TimeRangeViewBinding)ViewDataBinding.<TimeRangeViewBinding>inflateInternal(inflater, R.layout.hh_create_time_range_view, null, false, bindingComponent);
    }
    public static TimeRangeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeRangeViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be an inflated hh_create_time_range_view tree, since that layout id goes
        // along for the lookup.
        return (TimeRangeViewBinding)bind(bindingComponent, view, R.layout.hh_create_time_range_view);
    }
}
