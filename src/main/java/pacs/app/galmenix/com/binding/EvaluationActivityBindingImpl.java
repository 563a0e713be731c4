/*
 * Binds the evaluation screen's view model to its views. The title text and the submit button's
 * click listener come straight from the view model, the subtitle text comes from an observable
 * rating label, and the recycler view's visibility comes from an observable boolean. Three
 * observable sources are watched in local slots 0 to 2. A change only sets a bit in dirtyFlags and
 * asks for a rebind. executeBindings later takes all pending bits at once and updates only the
 * views whose source bits are set. Setting the view model, either directly or through setVariable
 * with id 5, marks every view that reads from it, and invalidateAll marks all of them.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.evaluation.HHEvaluationViewModel;

public class EvaluationActivityBindingImpl extends EvaluationActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps views that carry no binding tag to slots 5, 6 and 7, after the tagged views in slots 0
     * to 4, so mapBindings can fill one eight-entry array.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.star_layout, 6);
        viewIds.put(R.id.rating, 7);
    }

    // views
    @NonNull
    private final android.widget.TextView titleText;

    @NonNull
    private final android.widget.TextView subtitleText;

    // values
    private long dirtyFlags = -1L;

    /**
     * Default constructor required by the data binding framework.
     *
     * @param bindingComponent Data binding component instance.
     * @param root The view of the inflated layout.
     */
    public EvaluationActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the number of binding slots, tagged views 0 to 4 plus the three id-mapped
        // views, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    /**
     * Binds the views found in the layout.
     *
     * @param bindingComponent Data binding component instance.
     * @param root The view of the inflated layout.
     * @param bindings The views of the layout, indexed by binding id.
     */
    private EvaluationActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object [] bindings) {
        // super constructor
        super(bindingComponent, root, 3, (android.widget.RelativeLayout) bindings[0]
                , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[4]
                , (android.support.v7.widget.Toolbar) bindings[5]
        );

        // Only the tagged views (slots 0 to 4) have their tags cleared; the toolbar, star layout
        // and rating bar were found through viewIds and keep their tags.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.recyclerView.setTag(null);
        this.submitButton.setTag(null);

        // setRootTag
        setRootTag(root);

        // invalidateAll
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means rebind everything: every block mask in executeBindings (0xc, 0xd, 0xe)
            // includes it, so the first pass after construction sets all views even if no field
            // has changed yet.
            dirtyFlags = 8;
        }

        // call
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bits set after the last executeBindings took its snapshot,
            // counts as a pending binding.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableIndex, @Nullable Object variable)  {
        boolean processedAny = true;

        // Variable id 5 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not applied.
        switch (variableIndex) {
            case 5: {
                setViewModel((HHEvaluationViewModel) variable);
                break;
            }
            default: {
                processedAny = false;
            }
        }
        return processedAny;
    }

    @Override
    public void setViewModel(@Nullable HHEvaluationViewModel viewModel) {
        // update registration
        updateRegistration(2, viewModel);

        // set
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 belongs to the view model itself and is part of all three masks, so a new view
            // model rereads the title, listener, rating label and hasRating.
            dirtyFlags |= 4;
        }

        // Notifies property 5 after the field is stored, so observers of the binding see the new
        // view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observableObject, int i) {
        // Local field ids match the slots used with updateRegistration: 0 is ratingLabel, 1 is
        // hasRating, 2 is the view model. An unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :{
                return onTitleChanged((ObservableField<String>) observableObject, i);
            }
            case 1 :{
                return onVisibilityChanged((ObservableBoolean) observableObject, i);
            }
            case 2 :{
                return onEvaluationChanged((HHEvaluationViewModel) observableObject, i);
            }
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            // Only a change reported under property id 0 marks bit 1; any other property id
            // returns false, so no rebind is requested for it.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEvaluationChanged(HHEvaluationViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                // The view model is watched as a whole: a change reported under id 0 sets the same
                // bit 4 as setViewModel, and other property ids are ignored.
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being updated sets its bit again and is handled in the next pass, not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        int androidDatabindingObservableBooleanGetViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> ratingLabel = null;
        HHEvaluationViewModel evaluationViewModel = this.viewModel;
        android.databinding.ObservableBoolean hasRating = null;
        boolean androidDatabindingObservableBooleanGet = false;
        java.lang.String evaluationViewModelTitle = null;
        java.lang.String ratingLabelAndroidDatabindingObservableFieldGet = null;
        android.view.View.OnClickListener evaluationViewModelClickListener = null;

        // Bit meanings: 1 ratingLabel, 2 hasRating, 4 view model, 8 invalidateAll, so 0xf means
        // any source changed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                // With no view model, the title and click listener stay null, so the title is
                // cleared and the button's listener is removed.
                if (evaluationViewModel != null) {
                    // read evaluationViewModel.title
                    evaluationViewModelTitle = evaluationViewModel.title;
                    // read evaluationViewModel.clickListener
                    evaluationViewModelClickListener = evaluationViewModel.clickListener;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (evaluationViewModel != null) {
                    // read evaluationViewModel.ratingLabel
                    ratingLabel = evaluationViewModel.ratingLabel;
                }
                // Moves the slot 0 listener to the current ratingLabel object, so after a view
                // model swap the old field no longer triggers rebinds and the new one does.
                updateRegistration(0, ratingLabel);

                if (ratingLabel != null) {
                    // read ratingLabel.get()
                    ratingLabelAndroidDatabindingObservableFieldGet = ratingLabel.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (evaluationViewModel != null) {
                    // read evaluationViewModel.hasRating
                    hasRating = evaluationViewModel.hasRating;
                }
                // Moves the slot 1 listener to the current hasRating object before reading it.
                updateRegistration(1, hasRating);

                    if (hasRating != null) {
                        // read hasRating.get()
                        androidDatabindingObservableBooleanGet = hasRating.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidDatabindingObservableBooleanGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // A missing view model, a missing hasRating or a false value all give GONE; only
                // true shows the recycler view.
                androidDatabindingObservableBooleanGetViewVISIBLEViewGONE = ((androidDatabindingObservableBooleanGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: if only ratingLabel changed, dirtyFlags is 1, so only the 0xd check matches and
        // only subtitleText is updated; after setViewModel, dirtyFlags is 4, which matches 0xc,
        // 0xd and 0xe, so all three updates run.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, evaluationViewModelTitle);
            this.submitButton.setOnClickListener(evaluationViewModelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ratingLabelAndroidDatabindingObservableFieldGet);
        }
        // Bits 1 and 2 are independent, so a rating label change never touches the recycler view's
        // visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.recyclerView.setVisibility(androidDatabindingObservableBooleanGetViewVISIBLEViewGONE);
        }
    }
}
