/*
 * Keeps five check boxes and one text box in two-way sync with an ExamInfoViewModel. setViewModel
 * and the listeners on the view model's observables only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits. For each set bit it re-reads the
 * matching observable, re-registers a listener on it and pushes its value into the view. In the
 * other direction, the five check-box listeners and the text listener copy what the user entered
 * back into the same observables, which sets their bits again; every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel;

public class ActivityConsultationCreateBindingImpl extends HhSelectDicomUploadInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression: type_title lands in slot 8 and
        // type_layout in slot 9 of the bindings array, which is why the constructor asks
        // mapBindings for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_title, 8);
        sViewsWithIds.put(R.id.type_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The remark text box, read and written through examRemark; it is private, so only this class
     * reaches it.
     */
    @NonNull
    private final android.widget.EditText mboundView2;

    public ActivityConsultationCreateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in a 10-slot array; the
        // private constructor then picks each view out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConsultationCreateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, 0 to 6, used by updateRegistration and
        // onFieldChange; slot n matches flag bit 1 << n in the mapping at the end of the class.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings found these views by their tags; clearing the tags afterwards leaves each
        // view's tag empty for other use.
        this.checkOne.setTag(null);
        this.layoutOne.setTag(null);
        this.checkTwo.setTag(null);
        // Slot 1 is the inner LinearLayout, kept privately; slot 0 was passed to the superclass as
        // layoutOne.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.checkThree.setTag(null);
        this.checkFour.setTag(null);
        this.checkFive.setTag(null);
        // Stores this binding on the root view, so a lookup from the root later returns this same
        // object.
        setRootTag(root);
        // Marks everything dirty, so the first pass reads every observable and installs the view
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all bit: every mask tested in executeBindings contains it, so this
                // one bit makes every section run, and it is the only bit that installs the
                // listeners.
                mDirtyFlags = 0x80L;
        }
        // Schedules a pass instead of running it here; bits set before that pass accumulate and
        // are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all bit, counts as pending until executeBindings resets
            // the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((ExamInfoViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExamInfoViewModel ViewModel) {
        // Registers the new view model in local slot 5, which moves the change listener off any
        // previous model; a null argument just drops it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every observable mask in executeBindings contains 0x20, so a new model makes the
            // next pass re-read and re-register all six observables.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its viewModel property changed, under the same
        // id 5 that setVariable uses.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 hasMr, 1 hasDsa, 2 hasOther, 3
        // examRemark, 4 hasCt, 5 the view model, 6 hasPetCt. A true result makes the base class
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondBooleanChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdBooleanChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onTextFieldChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onFourthBooleanChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelChanged((ExamInfoViewModel) object, fieldId);
            case 6 :
                return onFifthBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which the observable wrappers send when their value changes, marks bit 0x1;
     * any other id returns false and schedules nothing. The handlers below follow the same
     * pattern, each with its own bit.
     */
    private boolean onFirstBooleanChanged(ObservableBoolean ViewModelHasMr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondBooleanChanged(ObservableBoolean ViewModelHasDsa, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdBooleanChanged(ObservableBoolean ViewModelHasOther, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextFieldChanged(ObservableField<String> ViewModelExamRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthBooleanChanged(ObservableBoolean ViewModelHasCt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 on the view model means all of its properties changed, so this sets the same 0x20 bit
     * that setViewModel sets and every observable is re-read; a notice for one specific property
     * id is ignored.
     */
    private boolean onViewModelChanged(ExamInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthBooleanChanged(ObservableBoolean ViewModelHasPetCt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the field under the lock means a change that arrives during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or one of its observables is null: check boxes
        // end up unchecked and the remark text null.
        boolean viewModelHasMrGet = false;
        boolean viewModelHasDsaGet = false;
        boolean viewModelHasOtherGet = false;
        boolean viewModelHasCtGet = false;
        java.lang.String viewModelExamRemarkGet = null;
        ObservableField<String> viewModelExamRemark = null;
        android.databinding.ObservableBoolean viewModelHasDsa = null;
        android.databinding.ObservableBoolean viewModelHasCt = null;
        android.databinding.ObservableBoolean viewModelHasPetCt = null;
        boolean viewModelHasPetCtGet = false;
        pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelHasMr = null;
        android.databinding.ObservableBoolean viewModelHasOther = null;

        // Worked example: if only hasMr changed, the flags are 0x1, and 0x1 & 0xa1 is non-zero, so
        // this block runs. Every other mask ANDed with 0x1 gives zero, so only checkThree is
        // updated below.
        if ((dirtyFlags & 0xa1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasMr
                    viewModelHasMr = viewModel.hasMr;
                }
                // Re-registering on each pass keeps the listener on whichever hasMr object the
                // current model holds, and drops it when there is none.
                updateRegistration(0, viewModelHasMr);


                if (viewModelHasMr != null) {
                    // read viewModel.hasMr.get()
                    viewModelHasMrGet = viewModelHasMr.get();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDsa
                    viewModelHasDsa = viewModel.hasDsa;
                }
                updateRegistration(1, viewModelHasDsa);


                if (viewModelHasDsa != null) {
                    // read viewModel.hasDsa.get()
                    viewModelHasDsaGet = viewModelHasDsa.get();
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasOther
                    viewModelHasOther = viewModel.hasOther;
                }
                updateRegistration(2, viewModelHasOther);


                if (viewModelHasOther != null) {
                    // read viewModel.hasOther.get()
                    viewModelHasOtherGet = viewModelHasOther.get();
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.examRemark
                    viewModelExamRemark = viewModel.examRemark;
                }
                updateRegistration(3, viewModelExamRemark);


                if (viewModelExamRemark != null) {
                    // read viewModel.examRemark.get()
                    viewModelExamRemarkGet = viewModelExamRemark.get();
                }
        }
        if ((dirtyFlags & 0xb0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasCt
                    viewModelHasCt = viewModel.hasCt;
                }
                updateRegistration(4, viewModelHasCt);


                if (viewModelHasCt != null) {
                    // read viewModel.hasCt.get()
                    viewModelHasCtGet = viewModelHasCt.get();
                }
        }
        // hasPetCt (bit 0x40) uses mask 0xe0, which follows the same pattern: its own bit plus
        // 0x20 and 0x80.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasPetCt
                    viewModelHasPetCt = viewModel.hasPetCt;
                }
                updateRegistration(6, viewModelHasPetCt);


                if (viewModelHasPetCt != null) {
                    // read viewModel.hasPetCt.get()
                    viewModelHasPetCtGet = viewModelHasPetCt.get();
                }
        }

        // Views follow this pairing: checkOne shows hasCt, checkTwo hasDsa, mboundView2
        // examRemark, checkThree hasMr, checkFour hasOther and checkFive hasPetCt. Each view is
        // updated under the same mask as the read that produced its value.
        if ((dirtyFlags & 0xb0L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkOne, viewModelHasCtGet);
        }
        // Listeners are attached only on an all-bits pass (0x80). A plain view-model swap keeps
        // the installed ones, which read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x80L) != 0) {

                // The null argument adds no separate change listener; the adapter calls
                // checkAListener when the user toggles checkOne.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkOne, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkAListener);
                android.widget.CheckBox view1 = this.checkTwo;
                android.widget.CompoundButton.OnCheckedChangeListener view3 = (android.widget.CompoundButton.OnCheckedChangeListener)null;
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view1, view3, checkCListener);
                // Only the last argument is set, so textListener is told about text changes and no
                // before or after callbacks are added.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
                android.widget.CheckBox view2 = this.checkThree;
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view2, view3, checkDListener);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkFour, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkEListener);
                view1 = this.checkFive;
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view1, view3, checkFListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkTwo, viewModelHasDsaGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // A null remark, as when no view model is set, is passed on unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelExamRemarkGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkThree, viewModelHasMrGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFour, viewModelHasOtherGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFive, viewModelHasPetCtGet);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener checkAListener = new android.databinding.InverseBindingListener() {
        // Runs after the user toggles checkOne and copies isChecked into viewModel.hasCt, doing
        // nothing if there is no model or no hasCt. The set call notifies hasCt's observers, which
        // marks bit 0x10 again and schedules a pass that writes the same state back to the box.
        @Override
        public void onChange() {
            //         is viewModel.hasCt.get()
            boolean viewModelHasCtGet = checkOne.isChecked();
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.hasCt != null
            boolean viewModelHasCtJavaLangObjectNull = false;
            // viewModel.hasCt
            android.databinding.ObservableBoolean viewModelHasCt = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read when the listener fires, so after setViewModel the same listener
            // writes into the new model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHasCt = viewModel.hasCt;

                viewModelHasCtJavaLangObjectNull = (viewModelHasCt) != (null);
                if (viewModelHasCtJavaLangObjectNull) {




                    // The ternary maps the boolean to itself, so the stored value is exactly
                    // isChecked.
                    viewModelHasCt.set(((viewModelHasCtGet) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Same round trip for checkTwo and hasDsa, whose write sets bit 0x2.
     */
    private android.databinding.InverseBindingListener checkCListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.hasDsa.get()
            boolean viewModelHasDsaGet = checkTwo.isChecked();
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.hasDsa != null
            boolean viewModelHasDsaJavaLangObjectNull = false;
            // viewModel.hasDsa
            android.databinding.ObservableBoolean viewModelHasDsa = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHasDsa = viewModel.hasDsa;

                viewModelHasDsaJavaLangObjectNull = (viewModelHasDsa) != (null);
                if (viewModelHasDsaJavaLangObjectNull) {




                    viewModelHasDsa.set(((viewModelHasDsaGet) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Runs when the remark text changes: it reads the text as a String and stores it in examRemark
     * under the same null checks. The store marks bit 0x8, and the next pass sets the text box
     * from that value.
     */
    private android.databinding.InverseBindingListener textListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.examRemark.get()
            //         is viewModel.examRemark.get()
            java.lang.String viewModelExamRemarkGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.examRemark != null
            boolean viewModelExamRemarkJavaLangObjectNull = false;
            // viewModel.examRemark
            android.databinding.ObservableField<java.lang.String> viewModelExamRemark = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelExamRemark = viewModel.examRemark;

                viewModelExamRemarkJavaLangObjectNull = (viewModelExamRemark) != (null);
                if (viewModelExamRemarkJavaLangObjectNull) {




                    viewModelExamRemark.set(((java.lang.String) viewModelExamRemarkGet));
                }
            }
        }
    };
    /**
     * Same round trip for checkThree and hasMr, whose write sets bit 0x1.
     */
    private android.databinding.InverseBindingListener checkDListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.hasMr.get()
            boolean viewModelHasMrGet = checkThree.isChecked();
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.hasMr != null
            boolean viewModelHasMrJavaLangObjectNull = false;
            // viewModel.hasMr
            android.databinding.ObservableBoolean viewModelHasMr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHasMr = viewModel.hasMr;

                viewModelHasMrJavaLangObjectNull = (viewModelHasMr) != (null);
                if (viewModelHasMrJavaLangObjectNull) {




                    viewModelHasMr.set(((viewModelHasMrGet) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Same round trip for checkFour and hasOther, whose write sets bit 0x4.
     */
    private android.databinding.InverseBindingListener checkEListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.hasOther.get()
            boolean viewModelHasOtherGet = checkFour.isChecked();
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.hasOther != null
            boolean viewModelHasOtherJavaLangObjectNull = false;
            // viewModel.hasOther
            android.databinding.ObservableBoolean viewModelHasOther = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHasOther = viewModel.hasOther;

                viewModelHasOtherJavaLangObjectNull = (viewModelHasOther) != (null);
                if (viewModelHasOtherJavaLangObjectNull) {




                    viewModelHasOther.set(((viewModelHasOtherGet) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Same round trip for checkFive and hasPetCt, whose write sets bit 0x40.
     */
    private android.databinding.InverseBindingListener checkFListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.hasPetCt.get()
            boolean viewModelHasPetCtGet = checkFive.isChecked();
            // viewModel
            pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel viewModel = mViewModel;
            // viewModel.hasPetCt != null
            boolean viewModelHasPetCtJavaLangObjectNull = false;
            // viewModel.hasPetCt
            android.databinding.ObservableBoolean viewModelHasPetCt = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHasPetCt = viewModel.hasPetCt;

                viewModelHasPetCtJavaLangObjectNull = (viewModelHasPetCt) != (null);
                if (viewModelHasPetCtJavaLangObjectNull) {




                    viewModelHasPetCt.set(((viewModelHasPetCtGet) ? (true) : (false)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasMr
        flag 1 (0x2L): viewModel.hasDsa
        flag 2 (0x4L): viewModel.hasOther
        flag 3 (0x8L): viewModel.examRemark
        flag 4 (0x10L): viewModel.hasCt
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.hasPetCt
        flag 7 (0x80L): null
    flag mapping end*/
}
