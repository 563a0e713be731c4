/*
 * Wires the hh_create_text_info views to a TextVoiceViewModel in both directions. Model changes
 * are recorded as bits in dirtyFlags by the setter and the onChange handlers. executeBindings
 * later applies only the parts whose bits are set: the model's text to the edit field, its label
 * to the field's hint, and, on a full rebind, a text watcher. Edits typed by the user flow back
 * through textInverseListener into the model's text field. Three observable slots are tracked: 0
 * the model, 1 the label field and 2 the text field.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CreateTextInfoBindingImpl extends CreateTextInfoBinding {

    /**
     * Both are null, so there are no included layouts and no views looked up by id; mapBindings
     * finds every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of text
            //         is textViewModel.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textEdit);
            // localize variables for thread safety
            // textViewModel != null
            boolean textViewModelJavaLangObjectNull = false;
            // textViewModel.text
            android.databinding.ObservableField<java.lang.String> textViewModelText = null;
            // textViewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel textViewModel = mTextViewModel;
            // textViewModel != null
            textViewModelJavaLangObjectNull = (textViewModel) != (null);



            if (textViewModelJavaLangObjectNull) {


                textViewModelText = textViewModel.text;
                if ((textViewModelText) != (null)) {
                    // textViewModel.text.set(((java.lang.String) callbackArg_0))
                    textViewModelText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bit 0x1 means the model was replaced or wholly changed, 0x2 the label field changed, 0x4 the
     * text field changed, and 0x8 a full rebind. The start value of -1 sets every bit, so a rebind
     * counts as pending even before the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public CreateTextInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views to locate: the root at index 0, the container at 1 and the edit
        // at 2. In the super call below, 3 is the number of observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateTextInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.textEdit.setTag(null);
        this.textContainer.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view and to install the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x8 alone passes every mask
                // test in executeBindings: 0xb, 0xd and 0xf all include it.
                dirtyFlags = 0x8L;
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
        // 2: textViewModel
        if (2 == variableId) {
            setTextViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel) variable);
        }
        else {
            // Any other variable id leaves this binding untouched and returns false, which tells
            // the caller the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel TextViewModel) {
        // Moves slot 0's change listener to the new model, so that the model's notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, TextViewModel);
        this.mTextViewModel = TextViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Only bit 0x1 was set, and 0x1 lies in both 0xb and 0xd, so the rebind re-reads the label
        // and the text but does not reinstall the watcher.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. A true result is what makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTextViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel) object, fieldId);
            case 1 :
                return onChangeTextViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTextViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId 0) marks the model dirty; notifications for single
     * property ids return false and cause no rebind.
     */
    private boolean onChangeTextViewModel(pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel TextViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextViewModelHint(android.databinding.ObservableField<java.lang.String> TextViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextViewModelText(android.databinding.ObservableField<java.lang.String> TextViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // textViewModel
        pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel textViewModel = mTextViewModel;
        // textViewModel.text != null
        boolean textViewModelJavaLangObjectNull = false;
        // textViewModel.text.get()
        java.lang.String textViewModelTextGet = null;
        // textViewModel.text
        android.databinding.ObservableField<java.lang.String> textViewModelText = null;
        // textViewModel.hint != null
        boolean textViewModelHintJavaLangObjectNull = false;
        // textViewModel.hint.get()
        java.lang.String textViewModelHintGet = null;
        // textViewModel.hint
        android.databinding.ObservableField<java.lang.String> textViewModelHint = null;



        // 0xf covers every bit, so when nothing is dirty no field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Worked case: a label-only change leaves 0x2, which is in 0xb but not in 0xd, so only
            // the hint is re-read and applied.
            if ((dirtyFlags & 0xbL) != 0) {

                    // The hint is read from the model's label field. With a null model the local
                    // stays null, slot 1 is given null, and the hint is cleared.
                    if (textViewModel != null) {
                        // read textViewModel.hint
                        textViewModelHint = textViewModel.label;
                    }
                    // Registering again on every pass keeps slot 1 pointed at the label field of
                    // whichever model is current.
                    updateRegistration(1, textViewModelHint);


                    // read textViewModel.hint != null
                    textViewModelHintJavaLangObjectNull = (textViewModelHint) != (null);
                    if (textViewModelHintJavaLangObjectNull) {


                        // read textViewModel.hint.get()
                        textViewModelHintGet = textViewModelHint.get();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (textViewModel != null) {
                        // read textViewModel.text
                        textViewModelText = textViewModel.text;
                    }
                    // Slot 2 follows the current model's text field in the same way; a text-only
                    // change (0x4) reaches this branch through 0xd.
                    updateRegistration(2, textViewModelText);


                    // read textViewModel.text != null
                    textViewModelJavaLangObjectNull = (textViewModelText) != (null);
                    if (textViewModelJavaLangObjectNull) {


                        // read textViewModel.text.get()
                        textViewModelTextGet = textViewModelText.get();
                    }
            }
        }
        // Views are written only after all the reads, and from the locals, so a null model or
        // field clears the edit text.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textEdit, textViewModelTextGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.textEdit.setHint(textViewModelHintGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind (0x8), because the listener object is fixed. The null
            // before, on and after callbacks leave the inverse listener as the only reaction to
            // typing.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInverseListener);
        }
    }
}
