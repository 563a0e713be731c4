/*
 * Abstract binding for the hh_create_photo layout, exposing the demo and thumbnail views and
 * holding the ImageViewModel. The static inflate and bind methods hand the work to
 * ViewDataBinding, which builds the concrete subclass that setViewModel and the view updates
 * depend on.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoDemoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;

public abstract class PhotoBinding extends ViewDataBinding {
    public final HHPhotoDemoView demo;
    public final HHThumbnailView thumbnail;
    /**
     * Subclasses assign this in setViewModel; getViewModel returns whatever was last set, which
     * may be null.
     */
    @Bindable
    protected ImageViewModel mViewModel;

    protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HHPhotoDemoView demo
        , HHThumbnailView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demo = demo;
        this.thumbnail = thumbnail;
    }

    public abstract void setViewModel(ImageViewModel viewModel);

    public ImageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These overloads supply DataBindingUtil's default component and forward to the deprecated
     * overloads that take an explicit component.
     */
    public static PhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes inflateInternal builds a binding whose class extends PhotoBinding for
        // this layout id.
        return (PhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_create_photo, root, attachToRoot, bindingComponent);
    }

    public static PhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_create_photo, null, false, bindingComponent);
    }

    public static PhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoBinding bind(View view, Object bindingComponent) {
        // The view must be the root of an hh_create_photo layout, since the cast assumes the
        // returned binding extends PhotoBinding.
        return (PhotoBinding)bind(bindingComponent, view, R.layout.hh_create_photo);
    }
}
