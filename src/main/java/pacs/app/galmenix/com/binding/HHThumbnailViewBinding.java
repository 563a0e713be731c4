/*
 * Declares the binding type for the hh_thumbnail_view layout. It exposes three rounded images and
 * a title text view, holds a bindable HHThumbnailViewModel, and offers static factories that
 * inflate that layout or bind an already inflated view. Setting the view model is abstract and
 * left to a subclass, which supplies the view references through the protected constructor.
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

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;

public abstract class HHThumbnailViewBinding extends ViewDataBinding {
    @NonNull
    public final com.github.siyamed.shapeimageview.RoundedImageView firstImage;
    @NonNull
    public final com.github.siyamed.shapeimageview.RoundedImageView secondImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.github.siyamed.shapeimageview.RoundedImageView topImage;
    @Bindable
    protected HHThumbnailViewModel mViewModel;

    /**
     * The four views arrive already cast, in this parameter order, and are kept as final public
     * fields for callers to reach directly.
     */
    protected HHThumbnailViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.siyamed.shapeimageview.RoundedImageView firstImage
        , com.github.siyamed.shapeimageview.RoundedImageView secondImage
        , android.widget.TextView titleText
        , com.github.siyamed.shapeimageview.RoundedImageView topImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.topImage = topImage;
    }
    public abstract void setViewModel(@Nullable HHThumbnailViewModel viewModel);

    /**
     * Returns the field as it is: null until something stores a view model in it.
     */
    @Nullable
    public HHThumbnailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HHThumbnailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HHThumbnailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates hh_thumbnail_view under root and casts the result; the cast relies on that
        // layout producing this binding type.
        return (HHThumbnailViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_thumbnail_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HHThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HHThumbnailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // view itself.
        return (HHThumbnailViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hh_thumbnail_view, null, false, bindingComponent);
    }
    @NonNull
    public static HHThumbnailViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HHThumbnailViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from hh_thumbnail_view rather than creating a new one.
        return (HHThumbnailViewBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_thumbnail_view);
    }
}
