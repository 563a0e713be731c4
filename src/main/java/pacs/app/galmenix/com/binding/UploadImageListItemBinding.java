/*
 * Gives typed access to the views of the hh_upload_image_list_item layout and holds the
 * OptionViewModel they show. Every static inflate and bind factory ends in ViewDataBinding for
 * that one layout id. The concrete binding implements the abstract setViewModel, which stores the
 * model in mViewModel and schedules a rebind.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.OptionViewModel;

public abstract class UploadImageListItemBinding extends ViewDataBinding {
    public final View errorBg;
    public final ImageView errorIcon;
    public final RelativeLayout errorLayout;
    public final ImageView itemImage;
    public final CheckBox checkBox;
    public final ImageView selectIcon;
    @Bindable
    protected OptionViewModel mViewModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount sets how many observable
     * slots the base class reserves for change listeners.
     */
    protected UploadImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View errorBg, ImageView errorIcon, RelativeLayout errorLayout, ImageView itemImage
        , CheckBox checkBox, ImageView selectIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorBg = errorBg;
        this.errorIcon = errorIcon;
        this.errorLayout = errorLayout;
        this.itemImage = itemImage;
        this.checkBox = checkBox;
        this.selectIcon = selectIcon;
    }

    public abstract void setViewModel(OptionViewModel viewModel);

    public OptionViewModel getViewModel() {
        return mViewModel;
    }

    public static UploadImageListItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one, then defers to the overload
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadImageListItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // Inflates the row into root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<UploadImageListItemBinding>inflateInternal(inflater, R.layout.hh_upload_image_list_item, root, attachToRoot, component);
    }

    public static UploadImageListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadImageListItemBinding inflate(LayoutInflater inflater,
                                                     Object component) {
        // With no parent, the row gets no layout params from a container and is not attached, so
        // the caller must add it.
        return ViewDataBinding.<UploadImageListItemBinding>inflateInternal(inflater, R.layout.hh_upload_image_list_item, null, false, component);
    }

    public static UploadImageListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadImageListItemBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (UploadImageListItemBinding)bind(component, view, R.layout.hh_upload_image_list_item);
    }
}
