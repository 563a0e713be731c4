/*
 * Declares the binding type for the activity_hhconsulation_feedback layout. It holds the toolbar
 * and the HHThumbnailView from that layout plus a bindable FeedbackViewModel. Its static factories
 * inflate the layout or bind an existing view and cast the result to this type, while setting the
 * view model is abstract and left to a subclass.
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
import pacs.app.galmenix.com.conslulation.reply.feedback.FeedbackViewModel;

public abstract class ActivityConsultationFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView thumbnail;
    @Bindable
    protected FeedbackViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; it goes
     * straight to ViewDataBinding.
     */
    protected ActivityConsultationFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView thumbnail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.thumbnail = thumbnail;
    }
    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public FeedbackViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityConsultationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, if one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConsultationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityConsultationFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhconsulation_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConsultationFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConsultationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the layout is inflated standalone, and the caller
        // must add the root view somewhere itself.
        return (ActivityConsultationFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhconsulation_feedback, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityConsultationFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConsultationFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one; the cast
        // assumes the view came from activity_hhconsulation_feedback.
        return (ActivityConsultationFeedbackBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.activity_hhconsulation_feedback);
    }
}
