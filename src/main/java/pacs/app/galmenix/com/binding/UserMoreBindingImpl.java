/*
 * Connects three XEditText fields and a submit button to a UserMoreViewModel in both directions.
 * Each field shows one of the model's firstText, secondText or thirdText fields. Through its own
 * inverse listener, each field also writes the user's edits back into that model field, and the
 * button's click handler comes from the model's submitListener. Changes are recorded as bits in
 * dirtyFlags by setViewModel and the onChange handlers, and executeBindings applies only what
 * those bits select. Four observable slots are watched: 0 secondText, 1 firstText, 2 the model and
 * 3 thirdText.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pacs.app.galmenix.com.R;

public class UserMoreBindingImpl extends UserMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is found by id, at binding index 5; the other views are found through their
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.xw.repo.XEditText firstEdit;
    @NonNull
    private final com.xw.repo.XEditText secondEdit;
    @NonNull
    private final com.xw.repo.XEditText thirdEdit;
    @NonNull
    private final android.widget.Button submitButton;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstEditListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstText.get()
            //         is viewModel.firstText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
            // localize variables for thread safety
            // viewModel
            pacs.app.galmenix.com.user.more.UserMoreViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstText != null
            boolean viewModelFirstTextJavaLangObjectNull = false;
            // viewModel.firstText
            android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstText = viewModel.firstText;

                viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                if (viewModelFirstTextJavaLangObjectNull) {


                    viewModelFirstText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Works the same way for secondEdit and the model's secondText field, with slot 0 and bit 0x1
     * following the write.
     */
    private android.databinding.InverseBindingListener secondEditListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondText.get()
            //         is viewModel.secondText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit);
            // localize variables for thread safety
            // viewModel
            pacs.app.galmenix.com.user.more.UserMoreViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondText != null
            boolean viewModelSecondTextJavaLangObjectNull = false;
            // viewModel.secondText
            android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondText = viewModel.secondText;

                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {


                    viewModelSecondText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Works the same way for thirdEdit and the model's thirdText field, with slot 3 and bit 0x8
     * following the write.
     */
    private android.databinding.InverseBindingListener thirdEditListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdText.get()
            //         is viewModel.thirdText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit);
            // localize variables for thread safety
            // viewModel
            pacs.app.galmenix.com.user.more.UserMoreViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdText != null
            boolean viewModelThirdTextJavaLangObjectNull = false;
            // viewModel.thirdText
            android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdText = viewModel.thirdText;

                viewModelThirdTextJavaLangObjectNull = (viewModelThirdText) != (null);
                if (viewModelThirdTextJavaLangObjectNull) {


                    viewModelThirdText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The bits are 0x1 for secondText, 0x2 firstText, 0x4 the model, 0x8 thirdText and 0x10 a full
     * rebind; the first two are not in field order. The start value of -1 marks everything pending
     * until invalidateAll runs.
     */
    private long dirtyFlags = -1;
    public UserMoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are located: the root, three edits, the button and the toolbar. In the super
        // call, 4 is the number of observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the toolbar, bindings[5], goes to the superclass; the edits and the button at
        // indexes 1 to 4 stay in this class's private fields.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.Toolbar) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstEdit = (com.xw.repo.XEditText) bindings[1];
        this.firstEdit.setTag(null);
        this.secondEdit = (com.xw.repo.XEditText) bindings[2];
        this.secondEdit.setTag(null);
        this.thirdEdit = (com.xw.repo.XEditText) bindings[3];
        this.thirdEdit.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass fills every field, sets the submit handler
        // and installs the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in 0x15, 0x16, 0x1c and 0x14, so it alone refreshes every view. It is
                // also the only bit that installs the text watchers.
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
            // The cast throws ClassCastException for a wrong type under id 5; any other id returns
            // false and leaves the binding unchanged.
            setViewModel((pacs.app.galmenix.com.user.more.UserMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.user.more.UserMoreViewModel ViewModel) {
        // Slot 2 follows the model. Bit 0x4 is in all four masks, so a new model re-reads all
        // three texts and the submit listener. The text watchers are not reinstalled, since that
        // needs 0x10.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls, so slot 0 is secondText and slot 1
        // is firstText, not the field order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((pacs.app.galmenix.com.user.more.UserMoreViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelThirdText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of secondText sets 0x1, which only 0x15 contains, so only secondEdit
     * is refreshed.
     */
    private boolean onChangeViewModelSecondText(android.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * firstText's bit 0x2 is found only in 0x16, so only firstEdit is refreshed.
     */
    private boolean onChangeViewModelFirstText(android.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the model sets 0x4, the same bit as replacing it, so every field
     * and the submit listener are re-read.
     */
    private boolean onChangeViewModel(pacs.app.galmenix.com.user.more.UserMoreViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * thirdText's bit 0x8 is found only in 0x1c, so only thirdEdit is refreshed.
     */
    private boolean onChangeViewModelThirdText(android.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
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
        // Copying and clearing the flags under the lock lets a change that arrives during the pass
        // set fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.secondText.get()
        java.lang.String viewModelSecondTextGet = null;
        // viewModel.submitListener
        android.view.View.OnClickListener viewModelSubmitListener = null;
        // viewModel
        pacs.app.galmenix.com.user.more.UserMoreViewModel viewModel = mViewModel;
        // viewModel.firstText != null
        boolean viewModelFirstTextJavaLangObjectNull = false;
        // viewModel.firstText
        android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.firstText.get()
        java.lang.String viewModelFirstTextGet = null;
        // viewModel.thirdText != null
        boolean viewModelThirdTextJavaLangObjectNull = false;
        // viewModel.secondText != null
        boolean viewModelSecondTextJavaLangObjectNull = false;
        // viewModel.thirdText
        android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
        // viewModel.secondText
        android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        // viewModel.thirdText.get()
        java.lang.String viewModelThirdTextGet = null;



        // 0x1f covers all five bits, so an empty set skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: the user types in secondEdit, secondEditListener sets secondText, and
            // onChangeViewModelSecondText sets 0x1. Here 0x1 & 0x15 is nonzero while 0x14, 0x16
            // and 0x1c give zero, so only secondEdit's text is re-read and written back.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.secondText;
                    }
                    // This registers even when the field is null, so slot 0 follows the current
                    // model's field; with a null field the text local stays null.
                    updateRegistration(0, viewModelSecondText);


                    // read viewModel.secondText != null
                    viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                    if (viewModelSecondTextJavaLangObjectNull) {


                        // read viewModel.secondText.get()
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
            // submitListener is a plain field, not an observable, so it is re-read only on a model
            // change (0x4) or a full rebind (0x10).
            if ((dirtyFlags & 0x14L) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.submitListener
                        viewModelSubmitListener = viewModel.submitListener;
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.firstText;
                    }
                    // Slot 1 is re-pointed at the current model's firstText on each matching pass.
                    updateRegistration(1, viewModelFirstText);


                    // read viewModel.firstText != null
                    viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                    if (viewModelFirstTextJavaLangObjectNull) {


                        // read viewModel.firstText.get()
                        viewModelFirstTextGet = viewModelFirstText.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdText
                        viewModelThirdText = viewModel.thirdText;
                    }
                    // Slot 3 is re-pointed at the current model's thirdText on each matching pass.
                    updateRegistration(3, viewModelThirdText);


                    // read viewModel.thirdText != null
                    viewModelThirdTextJavaLangObjectNull = (viewModelThirdText) != (null);
                    if (viewModelThirdTextJavaLangObjectNull) {


                        // read viewModel.thirdText.get()
                        viewModelThirdTextGet = viewModelThirdText.get();
                    }
            }
        }
        // Views are written after all the reads, from the locals, so a null model clears the text
        // fields and sets the submit handler to null.
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelFirstTextGet);
        }
        // Runs only on a full rebind, because the three listener objects are fixed. The null
        // before, on and after callbacks leave each inverse listener as the only reaction to
        // typing.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdEditListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, viewModelThirdTextGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.submitButton.setOnClickListener(viewModelSubmitListener);
        }
    }
}
