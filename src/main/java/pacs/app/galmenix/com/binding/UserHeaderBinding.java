/*
 * Gives typed access to the views of the hh_user_header_layout layout and holds the
 * DoctorInfoViewModel they show. Its static inflate and bind factories hand off to ViewDataBinding
 * for that layout id. setViewModel is abstract, so the concrete binding stores the model and
 * schedules the rebind.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.textView.HHBoldTextView;
import pacs.app.galmenix.com.user.viewModel.DoctorInfoViewModel;

public abstract class UserHeaderBinding extends ViewDataBinding {
    public final TextView actionView;
    public final ImageView avatar;
    public final RelativeLayout headerLayout;
    public final HHBoldTextView titleText;
    @Bindable
    protected DoctorInfoViewModel mViewModel;

    /**
     * The four views come already located by the subclass, which also picks _localFieldCount, the
     * number of observed slots.
     */
    protected UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionView, ImageView avatar, RelativeLayout headerLayout
        , HHBoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(DoctorInfoViewModel viewModel);

    public DoctorInfoViewModel getViewModel() {
        return mViewModel;
    }

    public static UserHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the overload that does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot,
                                            Object component) {
        // Inflates the header into root and attaches it only if attachToRoot is true.
        return ViewDataBinding.<UserHeaderBinding>inflateInternal(inflater, R.layout.hh_user_header_layout, root, attachToRoot, component);
    }

    public static UserHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserHeaderBinding inflate(LayoutInflater inflater,
                                            Object component) {
        // With no parent, the header is neither attached nor given a container's layout params.
        return ViewDataBinding.<UserHeaderBinding>inflateInternal(inflater, R.layout.hh_user_header_layout, null, false, component);
    }

    public static UserHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserHeaderBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (UserHeaderBinding)bind(component, view, R.layout.hh_user_header_layout);
    }
}
