/*
 * Abstract binding for the hh_create_photo_text layout, exposing the demo, text and thumbnail
 * views and holding an ImageVoiceViewModel. The static inflate and bind methods hand the work to
 * ViewDataBinding, which builds the concrete subclass for this layout. That subclass implements
 * setViewModel and keeps the views in step with the view model.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageVoiceViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoDemoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;

public abstract class PhotoTextBinding extends ViewDataBinding {
    public final HHPhotoDemoView demo;
    public final EditText text;
    public final HHThumbnailView thumbnail;
    /**
     * This is set by the subclass's setViewModel; getViewModel returns the last value assigned,
     * including null.
     */
    @Bindable
    protected ImageVoiceViewModel mViewModel;

    protected PhotoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HHPhotoDemoView demo
        , EditText text
        , HHThumbnailView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demo = demo;
        this.text = text;
        this.thumbnail = thumbnail;
    }

    public abstract void setViewModel(ImageVoiceViewModel viewModel);

    public ImageVoiceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These convenience overloads pass DataBindingUtil's default component on to the deprecated
     * versions that take an explicit component.
     */
    public static PhotoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal returning the subclass built for
        // hh_create_photo_text.
        return (PhotoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_create_photo_text, root, attachToRoot, bindingComponent);
    }

    public static PhotoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PhotoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_create_photo_text, null, false, bindingComponent);
    }

    public static PhotoTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoTextBinding bind(View view, Object bindingComponent) {
        // The view must be the root of an hh_create_photo_text layout, since the cast assumes the
        // returned binding extends PhotoTextBinding.
        return (PhotoTextBinding)bind(bindingComponent, view, R.layout.hh_create_photo_text);
    }
}
