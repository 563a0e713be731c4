/*
 * Binds the visit confirmation form's views to a ConfirmViewModel in both directions, on top of a
 * parent binding that holds the toolbar and mViewModel. From model to view, setViewModel,
 * invalidateAll and the observable callbacks reaching onFieldChange set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits, reads the affected view-model fields and
 * updates titleView, the three inputs and the click targets. From view to model, three inverse
 * listeners, installed on the first full pass, copy the inputs' text back into way, price and
 * description.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;

public class VisitFormBinding extends ActivityVisitConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The toolbar is found by id and placed in slot 7, the last of the 8 slots that
        // mapBindings fills.
        viewIdMap.put(R.id.toolbar, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.TextView titleView;
    private final android.widget.EditText firstInput;
    private final android.widget.EditText secondInput;
    private final android.widget.EditText thirdInput;
    private final android.widget.Button submitButton;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.way.get()
            String viewModelWayJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            // viewModel.way != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel = mViewModel;
            // viewModel.way
            android.databinding.ObservableField<String> viewModelWay = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelWay = viewModel.way;
                // viewModel.way != null
                viewModelJavaLangObjectNull = (viewModelWay) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelWay.set(((String) (viewModelWayJava)));
                }
            }
        }
    };
    /**
     * Copies secondInput's text into viewModel.price under the same null checks; the change
     * returns as bit 0x10 through case 4.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.price.get()
            String viewModelPriceJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            // viewModel.price != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel = mViewModel;
            // viewModel.price
            android.databinding.ObservableField<String> viewModelPrice = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPrice = viewModel.price;
                // viewModel.price != null
                viewModelJavaLangObjectNull = (viewModelPrice) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPrice.set(((String) (viewModelPriceJava)));
                }
            }
        }
    };
    /**
     * Copies thirdInput's text into viewModel.description; the change returns as bit 0x8 through
     * case 3.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.get()
            String viewModelDescriptionJava = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
            // viewModel.description != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel = mViewModel;
            // viewModel.description
            android.databinding.ObservableField<String> viewModelDescription = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDescription = viewModel.description;
                // viewModel.description != null
                viewModelJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelDescription.set(((String) (viewModelDescriptionJava)));
                }
            }
        }
    };

    public VisitFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array: slots 0 to 6 are read by position in the private
        // constructor, and slot 7 holds the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private VisitFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local field ids, 0 through 5, shared by updateRegistration and
        // onFieldChange; only the toolbar is handed to the parent class.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.firstInput = (android.widget.EditText) bindings[3];
        this.firstInput.setTag(null);
        this.secondInput = (android.widget.EditText) bindings[4];
        this.secondInput.setTag(null);
        this.thirdInput = (android.widget.EditText) bindings[5];
        this.thirdInput.setTag(null);
        // The submit button is kept in this class's own field, taken from slot 6, and gets the
        // view model's submitClickListener in executeBindings.
        this.submitButton = (android.widget.Button) bindings[6];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Called after every view field is assigned; replaces the all-ones start value of
        // mDirtyFlags with 0x40 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask in executeBindings includes it. For
                // example, 0x40 & 0x62 is non-zero, so the title colour is recomputed; 0x40 on its
                // own is what installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has consumed every set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and it goes to setViewModel, which also takes null; any
        // other id returns false.
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel) {
        // Registers the view model as local field 5, so its own change notifications arrive as bit
        // 0x20. That bit is in every mask except the one installing text watchers, so a new view
        // model refreshes all values and click listeners but leaves the watchers in place.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one dirty bit: 0 date to 0x1, 1 dateSelected to 0x2, 2 way
        // to 0x4, 3 description to 0x8, 4 price to 0x10 and 5 the view model to 0x20. These ids
        // must match the updateRegistration calls in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onFirstTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onThirdTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onSecondTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<String> viewModelDate, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other field ids return false without
        // scheduling work, and the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(android.databinding.ObservableBoolean viewModelDateSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(android.databinding.ObservableField<String> viewModelWay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(android.databinding.ObservableField<String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(android.databinding.ObservableField<String> viewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that lands while views
            // are being written sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateJavaLangObjectNullViewModelDate = null;
        android.databinding.ObservableField<java.lang.String> viewModelDate = null;
        boolean viewModelDateSelectedValue = false;
        int viewModelDateSelectedColor = 0;
        android.view.View.OnClickListener viewModelDateClickListener = null;
        java.lang.String viewModelWayJavaLangObjectNullViewModelWay = null;
        android.databinding.ObservableField<java.lang.String> viewModelWay = null;
        android.databinding.ObservableBoolean viewModelDateSelected = null;
        java.lang.String viewModelPriceJavaLangObjectNullViewModelPrice = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        android.view.View.OnClickListener viewModelSubmitClickListener = null;
        pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel viewModel = mViewModel;
        java.lang.String viewModelDescriptionJavaLangObjectNullViewModelDescription = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;

        // 0x7f covers every bit from 0x1 to 0x40; with none of them set, nothing is read or
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    // Points local field 0 at the current view model's date observable, or at null
                    // when there is no view model, so later set() calls on it come back as bit
                    // 0x1.
                    updateRegistration(0, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.get()
                        viewModelDateJavaLangObjectNullViewModelDate = viewModelDate.get();
                    }
            }
            // read viewModel.price
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.price;
                    }
                    updateRegistration(4, viewModelPrice);


                    if (viewModelPrice != null) {
                        // read viewModel.price.get()
                        viewModelPriceJavaLangObjectNullViewModelPrice = viewModelPrice.get();
                    }
            }
            // read viewModel.way
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.way
                        viewModelWay = viewModel.way;
                    }
                    updateRegistration(2, viewModelWay);


                    if (viewModelWay != null) {
                        // read viewModel.way.get()
                        viewModelWayJavaLangObjectNullViewModelWay = viewModelWay.get();
                    }
            }
            // read viewModel.description
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionJavaLangObjectNullViewModelDescription = viewModelDescription.get();
                    }
            }
            // read viewModel.dateClickListener
            if ((dirtyFlags & 0x60L) != 0) {

                    // dateClickListener and submitClickListener are plain fields, re-read only
                    // when the view model changes or on a full refresh. With no view model, both
                    // stay null and the click listeners are cleared.
                    if (viewModel != null) {
                        // read viewModel.dateClickListener
                        viewModelDateClickListener = viewModel.dateClickListener;
                        // read viewModel.submitClickListener
                        viewModelSubmitClickListener = viewModel.submitClickListener;
                    }
            }
            // read viewModel.dateSelected
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateSelected
                        viewModelDateSelected = viewModel.dateSelected;
                    }
                    updateRegistration(1, viewModelDateSelected);


                    // A missing view model or dateSelected field reads as false. In that case the
                    // colour below comes from R.color.hh_edit_hint resolved against titleView;
                    // true gives android.R.color.black.
                    if (viewModelDateSelected != null) {
                        // read viewModel.dateSelected.get()
                        viewModelDateSelectedValue = viewModelDateSelected.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelDateSelectedValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.dateSelected ? @android:color/black : @color/hh_edit_hint
                    viewModelDateSelectedColor = ((viewModelDateSelectedValue) ? (getColorFromResource(titleView, android.R.color.black)) : (getColorFromResource(titleView, R.color.hh_edit_hint)));
            }
        }
        // Values are applied only where their computing mask is set. For example, a price change
        // sets 0x10: 0x10 & 0x70 is non-zero so secondInput is updated, while 0x10 & 0x61 is zero
        // and titleView is untouched.
        if ((dirtyFlags & 0x60L) != 0) {

            // A tap anywhere on containerLayout runs the view model's dateClickListener; titleView
            // itself gets no listener here.
            this.containerLayout.setOnClickListener(viewModelDateClickListener);
            this.submitButton.setOnClickListener(viewModelSubmitClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // titleView's colour and text are set in separate blocks, driven by dateSelected
            // (0x62) and date (0x61), so either one can change without the other.
            this.titleView.setTextColor(viewModelDateSelectedColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDateJavaLangObjectNullViewModelDate);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelWayJavaLangObjectNullViewModelWay);
        }
        // Watchers are added only under the full-refresh bit, with no before, on or after text
        // callbacks, only the inverse listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelPriceJavaLangObjectNullViewModelPrice);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null description, from a missing view model or field, is passed through to
            // thirdInput as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, viewModelDescriptionJavaLangObjectNullViewModelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
