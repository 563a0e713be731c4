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
import pacs.app.galmenix.com.conslulation.evaluation.HHEvaluationViewModel;

/**
 * Holds the views of the activity_hhevaluation layout and the bound HHEvaluationViewModel. A
 * subclass such as EvaluationActivityBindingImpl writes the values into the views.
 */
public abstract class EvaluationActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar ratingBar;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout starLayout;

    @NonNull
    public final android.widget.Button submitButton;

    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    // variables
    @Bindable
    protected HHEvaluationViewModel viewModel;

    /**
     * Default constructor required by the data binding framework.
     *
     * @param dataBindingComponent Data binding component instance.
     * @param root The view of the inflated layout.
     * @param localFieldCount The number of observable fields inside the binder.
     */
    protected EvaluationActivityBinding(Object dataBindingComponent, View root, int localFieldCount
                     , final android.widget.RelativeLayout rootLayout
                     , final me.zhanghai.android.materialratingbar.MaterialRatingBar ratingBar
                     , final android.support.v7.widget.RecyclerView recyclerView
                     , final android.widget.LinearLayout starLayout
                     , final android.widget.Button submitButton
                     , final android.support.v7.widget.Toolbar toolbar
    ) {
        // localFieldCount is the number of observable slots the subclass may use with
        // updateRegistration. EvaluationActivityBindingImpl passes 3.
        super(dataBindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.starLayout = starLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Nullable
    public HHEvaluationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract so the subclass can register the model and set its own dirty bits before rebinding.
     */
    public abstract void setViewModel(@Nullable HHEvaluationViewModel viewModel);

    /**
     * Inflates the evaluation layout and binds to it with the default component.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @param parent   ViewGroup to be the parent. The inflated view will be added to this view
     *                 if attachToParent is true.
     * @param attachToParent true to add the inflated view to the parent.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent. Otherwise it behaves the same as the
        // four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the evaluation layout and binds to it.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @param parent   ViewGroup to be the parent. The inflated view will be added to this view
     *                 if attachToParent is true.
     * @param attachToParent true to add the inflated view to the parent.
     * @param bindingComponent DataBindingComponent used to bind views.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if activity_hhevaluation is bound to this class. Otherwise it throws
        // ClassCastException.
        return (EvaluationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhevaluation, parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates the evaluation layout and binds to it with the default component.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates the evaluation layout without a parent and binds to it.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @param bindingComponent DataBindingComponent used to bind views.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
            Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (EvaluationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hhevaluation, null, false, bindingComponent);
    }

    /**
     * Binds to an already inflated evaluation layout with the default component.
     *
     * @param view The root view of the layout.
     * @return The binding for the layout.
     */
    @NonNull
    public static EvaluationActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to an already inflated evaluation layout.
     *
     * @param bindingComponent DataBindingComponent used to bind views.
     * @param view The root view of the layout.
     * @return The binding for the layout.
     */
    @Deprecated
    @NonNull
    public static EvaluationActivityBinding bind(View view, Object bindingComponent) {
        // view must be the root of an already inflated activity_hhevaluation layout.
        return (EvaluationActivityBinding)bind(bindingComponent, view, R.layout.activity_hhevaluation);
    }
}
