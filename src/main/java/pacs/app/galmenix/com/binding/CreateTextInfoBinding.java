/*
 * Declares the typed handle for the hh_create_text_info layout. It exposes the edit field and its
 * container as final view references and keeps the bound TextVoiceViewModel. Its static factories
 * either inflate the layout or attach to a view that is already inflated. The factories without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * cast the result of ViewDataBinding's inflate or bind to this type. Storing the model is left to
 * a subclass through setTextViewModel.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel;

public abstract class CreateTextInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText textEdit;
    @NonNull
    public final LinearLayout textContainer;
    /**
     * Written by a subclass's setTextViewModel and returned unchanged by getTextViewModel; it
     * stays null until a model is set.
     */
    @Bindable
    protected TextVoiceViewModel mTextViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass tracks; the subclass locates
     * the two views in the inflated tree before passing them in.
     */
    protected CreateTextInfoBinding(Object bindingComponent, View root, int localFieldCount
            , EditText textEdit, LinearLayout textContainer) {
        super(bindingComponent, root, localFieldCount);
        this.textEdit = textEdit;
        this.textContainer = textContainer;
    }

    public abstract void setTextViewModel(@Nullable TextVoiceViewModel textViewModel);

    @Nullable
    public TextVoiceViewModel getTextViewModel() {
        return mTextViewModel;
    }

    @NonNull
    public static CreateTextInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CreateTextInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and the caller adds the returned root view itself.
        return (CreateTextInfoBinding)ViewDataBinding.<CreateTextInfoBinding>inflateInternal(inflater, R.layout.hh_create_text_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CreateTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CreateTextInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return (CreateTextInfoBinding)ViewDataBinding.<CreateTextInfoBinding>inflateInternal(inflater, R.layout.hh_create_text_info, null, false, bindingComponent);
    }
    /**
     * For a view inflated elsewhere; the view must be an hh_create_text_info tree, since that
     * layout id is passed along for the lookup.
     */
    public static CreateTextInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CreateTextInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreateTextInfoBinding)bind(bindingComponent, view, R.layout.hh_create_text_info);
    }
}
