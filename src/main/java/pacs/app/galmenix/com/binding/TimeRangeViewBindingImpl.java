/*
 * Binds the three buttons of hh_create_time_range_view to an HHTimeRangeVM. Each button's label
 * follows one of the model's text fields (dateText, beginText, endText), and its click handler
 * comes from the matching listener field. Model changes set bits in dirtyFlags through
 * setViewModel or the onChange handlers. executeBindings later re-reads and re-applies only the
 * parts those bits select. Four observable slots are watched: 0 to 2 are the three text fields and
 * 3 is the model itself; the model is only read, never written.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TimeRangeViewBindingImpl extends TimeRangeViewBinding {

    /**
     * Both are null, so there are no included layouts and no id lookups; every view is found
     * through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;


    public TimeRangeViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 4 counts the views to find, the root and three buttons; in the super call, 4 counts
        // observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TimeRangeViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by binding index: firstButton is 1, secondButton is 3 and thirdButton
        // is 2. Each index comes from the view's tag in the layout.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so all three labels and listeners are written on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask in executeBindings (0x19, 0x1a, 0x1c and 0x18),
                // so assigning it alone refreshes everything.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: viewModel
        if (5 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 5; any other id returns false.
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM ViewModel) {
        // Slot 3 follows the model. Bit 0x8 matches all four masks, so replacing the model
        // re-reads every text field and all three listeners.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is dateText, 1 beginText, 2
        // endText and 3 the model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of dateText sets 0x1, which only 0x19 contains, so only firstButton's
     * label is refreshed. The next two handlers do the same with 0x2 for the second label and 0x4
     * for the third.
     */
    private boolean onChangeViewModelFirstText(android.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondText(android.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdText(android.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the model sets 0x8, the same bit as replacing it, so all labels and
     * listeners are re-read.
     */
    private boolean onChangeViewModel(pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock makes a change that arrives mid-pass set
        // fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.secondText != null
        boolean viewModelSecondTextJavaLangObjectNull = false;
        // viewModel.secondText
        android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        // viewModel.secondText.get()
        java.lang.String viewModelSecondTextGet = null;
        // viewModel.secondClickListener
        android.view.View.OnClickListener viewModelSecondClickListener = null;
        // viewModel.thirdText != null
        boolean viewModelThirdTextJavaLangObjectNull = false;
        // viewModel.firstText != null
        boolean viewModelFirstTextJavaLangObjectNull = false;
        // viewModel.thirdClickListener
        android.view.View.OnClickListener viewModelThirdClickListener = null;
        // viewModel
        pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM viewModel = mViewModel;
        // viewModel.firstText
        android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        // viewModel.thirdText
        android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
        // viewModel.thirdText.get()
        java.lang.String viewModelThirdTextGet = null;
        // viewModel.firstText.get()
        java.lang.String viewModelFirstTextGet = null;
        // viewModel.firstClickListener
        android.view.View.OnClickListener viewModelFirstClickListener = null;



        // 0x1f spans all five bits, so an empty set skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: after dateText changes, dirty is 0x1. 0x1 & 0x19 is nonzero, while
            // 0x1a, 0x1c and 0x18 give zero, so only firstButton's label is read and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.dateText;
                    }
                    // This registers even when the field is null, so slot 0 always tracks the
                    // field of the current model.
                    updateRegistration(0, viewModelFirstText);


                    // read viewModel.firstText != null
                    viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                    if (viewModelFirstTextJavaLangObjectNull) {


                        // read viewModel.firstText.get()
                        viewModelFirstTextGet = viewModelFirstText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.beginText;
                    }
                    updateRegistration(1, viewModelSecondText);


                    // read viewModel.secondText != null
                    viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                    if (viewModelSecondTextJavaLangObjectNull) {


                        // read viewModel.secondText.get()
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdText
                        viewModelThirdText = viewModel.endText;
                    }
                    updateRegistration(2, viewModelThirdText);


                    // read viewModel.thirdText != null
                    viewModelThirdTextJavaLangObjectNull = (viewModelThirdText) != (null);
                    if (viewModelThirdTextJavaLangObjectNull) {


                        // read viewModel.thirdText.get()
                        viewModelThirdTextGet = viewModelThirdText.get();
                    }
            }
            // The listeners are plain fields, not observables, so they are re-read only when the
            // model is replaced or wholly changed (0x8) or on a full rebind (0x10).
            if ((dirtyFlags & 0x18L) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.secondClickListener
                        viewModelSecondClickListener = viewModel.beginClickListener;
                        // read viewModel.thirdClickListener
                        viewModelThirdClickListener = viewModel.endClickListener;
                        // read viewModel.firstClickListener
                        viewModelFirstClickListener = viewModel.dateClickListener;
                    }
            }
        }
        // Writes happen from the locals, so a null model or field clears the labels, and the click
        // handlers are set to null.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, viewModelFirstTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.firstButton.setOnClickListener(viewModelFirstClickListener);
            this.secondButton.setOnClickListener(viewModelSecondClickListener);
            this.thirdButton.setOnClickListener(viewModelThirdClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdButton, viewModelThirdTextGet);
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
}
