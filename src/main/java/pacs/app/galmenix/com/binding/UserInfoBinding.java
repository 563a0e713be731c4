package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import pacs.app.galmenix.com.user.viewModel.RegisterForm;
import pacs.app.galmenix.com.user.widget.HHUserCardView;

/**
 * Base of the add-user-info binding (activity_hhuser_info): the toolbar, the certificate card view
 * and the bound RegisterForm; ActivityHhuserInfoBinding pushes the form into the views.
 */
public abstract class UserInfoBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final HHUserCardView cardView;
    @Bindable
    protected RegisterForm viewModel;

    protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar,
                              HHUserCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.cardView = cardView;
    }

    public abstract void setViewModel(RegisterForm viewModel);

    public RegisterForm getViewModel() {
        return viewModel;
    }
}
