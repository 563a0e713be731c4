package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import pacs.app.galmenix.com.user.more.UserMoreViewModel;

/**
 * Base of the change-password binding (activity_edit_password): the toolbar and the bound
 * UserMoreViewModel; UserMoreBindingImpl holds the other views.
 */
public abstract class UserMoreBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    @Bindable
    protected UserMoreViewModel mViewModel;

    protected UserMoreBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(UserMoreViewModel viewModel);

    public UserMoreViewModel getViewModel() {
        return mViewModel;
    }
}
