/*
 * Declares the typed handle for the hh_dicom_loading_layout layout. It holds three text views and
 * a progress container as final references, plus the AnnotationInfo model bound to them. Its
 * static factories either inflate the layout or bind a view that is already inflated. The
 * overloads that lack a component argument supply DataBindingUtil.getDefaultComponent(). Storing
 * the model is left to a subclass through setLoadingModel.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo;

public abstract class DicomLoadingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView detailView;
    /**
     * Stays null until a subclass's setLoadingModel stores a model; getLoadingModel returns it as
     * is.
     */
    @Bindable
    protected AnnotationInfo mLoadingModel;

    /**
     * The progressView argument is stored in progressContainer. The views must arrive in title,
     * progress, message, detail order to land in the matching fields.
     */
    protected DicomLoadingLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, LinearLayout progressView, TextView messageView, TextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.progressContainer = progressView;
        this.messageView = messageView;
        this.detailView = detailView;
    }

    public abstract void setLoadingModel(@Nullable AnnotationInfo loadingModel);

    @Nullable
    public AnnotationInfo getLoadingModel() {
        return mLoadingModel;
    }

    @NonNull
    public static DicomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DicomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (DicomLoadingLayoutBinding)ViewDataBinding.<DicomLoadingLayoutBinding>inflateInternal(inflater, R.layout.hh_dicom_loading_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DicomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DicomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (DicomLoadingLayoutBinding)ViewDataBinding.<DicomLoadingLayoutBinding>inflateInternal(inflater, R.layout.hh_dicom_loading_layout, null, false, bindingComponent);
    }
    public static DicomLoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomLoadingLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be an inflated hh_dicom_loading_layout tree, because that layout
        // id is passed along for the binding lookup.
        return (DicomLoadingLayoutBinding)bind(bindingComponent, view, R.layout.hh_dicom_loading_layout);
    }
}
