/*
 * Binds a doctor profile view model to an editing screen in both directions. Observable strings
 * fill three edit texts and three labels, observable booleans set three label colours and the save
 * button's visibility, and view model click listeners go onto the save button and three row
 * layouts. Four text watchers copy edited text back into the matching view model fields. Eleven
 * observable sources sit in local slots 0 to 10, each owning one bit of dirtyFlags, with bit 2048
 * meaning invalidate everything. Change callbacks only set bits; executeBindings takes the pending
 * bits, rereads only the affected sources and updates only the views that depend on them.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.DoctorProfileViewModel;

public class UserActivityBinding extends EditUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The toolbar and main layout have no binding tag and are looked up by id into slots 11
        // and 12, after the tagged views in slots 0 to 10.
        viewIds.put(R.id.toolbar, 11);
        viewIds.put(R.id.main_layout, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    @NonNull
    private final android.widget.LinearLayout accountLayout;

    @NonNull
    private final TextView accountLabel;

    @NonNull
    private final android.widget.LinearLayout passwordLayout;

    @NonNull
    private final TextView passwordLabel;

    @NonNull
    private final android.widget.LinearLayout submitLayout;

    @NonNull
    private final TextView hintLabel;

    // variables
    private InverseBindingListener mainInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies nickEdit's current text into viewModel.department when the watcher reports a
            // change; it is the reverse of the 0xc01 block, which writes department into nickEdit.
            String mainInputValue = TextViewBindingAdapter.getTextString(nickEdit);

            DoctorProfileViewModel viewModel = UserActivityBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;

            // The view model is read at event time, so edits go to whichever view model is set
            // now. With no view model, or a null field, the typed text is not stored anywhere.
            if (viewModelNotNull) {
                ObservableField<String> departmentObservable = viewModel.department;

                boolean departmentObservableNotNull = departmentObservable != null;

                if (departmentObservableNotNull) {
                    departmentObservable.set(mainInputValue);
                }
            }
        }
    };

    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies emailEdit's text into viewModel.introduction, the reverse of the 0xc08 block
            // that fills emailEdit from introduction.
            String mainInputValue = TextViewBindingAdapter.getTextString(emailEdit);

            DoctorProfileViewModel viewModel = UserActivityBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;

            if (viewModelNotNull) {
                ObservableField<String> mInputObservable = viewModel.introduction;

                boolean mInputObservableNotNull = mInputObservable != null;

                if (mInputObservableNotNull) {
                    mInputObservable.set(mainInputValue);
                }
            }
        }
    };

    private InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies hintLabel's text into viewModel.standardDeptName, the reverse of the 0xc80
            // block that sets hintLabel from standardDeptName; hintLabel is a TextView, so this
            // fires when that text is set, not when the user types.
            String mainInputValue = TextViewBindingAdapter.getTextString(hintLabel);

            DoctorProfileViewModel viewModel = UserActivityBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                ObservableField<String> department = viewModel.standardDeptName;

                boolean departmentNotNull = department != null;

                if (departmentNotNull) {
                    department.set(mainInputValue);
                }
            }
        }
    };

    private InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies introEdit's text into viewModel.speciality, the reverse of the 0xc04 block
            // that fills introEdit from speciality.
            String mainInputValue = TextViewBindingAdapter.getTextString(introEdit);

            DoctorProfileViewModel viewModel = UserActivityBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                ObservableField<String> introduction = viewModel.speciality;

                boolean introductionNotNull = introduction != null;

                if (introductionNotNull) {
                    introduction.set(mainInputValue);
                }
            }
        }
    };

    // values
    private long dirtyFlags = -1L;

    /**
     * Binds the views found in the layout.
     *
     * @param bindingComponent Data binding component instance.
     * @param root The view of the inflated layout.
     * @param bindings The views of the layout, indexed by binding id.
     */
    private UserActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object [] bindings) {
        // super constructor
        super(bindingComponent, root, 11, (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.EditText) bindings[9]
                , (android.support.v7.widget.Toolbar) bindings[11]
        );

        // Views in slots 0 to 10 were found by binding tag and have it cleared here; the toolbar
        // and main layout in slots 11 and 12 came from viewIds and are not touched.
        this.saveButton.setTag(null);
        this.nickEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[1];
        this.accountLayout.setTag(null);
        this.accountLabel = (TextView) bindings[2];
        this.accountLabel.setTag(null);
        this.passwordLayout = (android.widget.LinearLayout) bindings[5];
        this.passwordLayout.setTag(null);
        this.passwordLabel = (TextView) bindings[6];
        this.passwordLabel.setTag(null);
        this.submitLayout = (android.widget.LinearLayout) bindings[7];
        this.submitLayout.setTag(null);
        this.hintLabel = (TextView) bindings[8];
        this.hintLabel.setTag(null);
        this.introEdit.setTag(null);

        // setRootTag
        setRootTag(root);

        // invalidateAll
        invalidateAll();
    }

    /**
     * Default constructor required by the data binding framework.
     *
     * @param bindingComponent Data binding component instance.
     * @param root The view of the inflated layout.
     */
    public UserActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the eleven tagged views plus the two id-mapped ones; the private
        // constructor casts each slot to its type and hands six of them to the parent binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2048 (0x800) is in every block mask, so the first pass sets all views. It is
            // also the only bit that attaches the four text watchers.
            dirtyFlags = 2048;
        }

        // call
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bits raised by a change that arrived after the last
            // snapshot was taken.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableIndex, @Nullable Object variable)  {
        boolean processedAny = true;

        // Only variable id 5, the view model, is accepted; other ids return false and change
        // nothing.
        switch (variableIndex) {
            case 5: {
                setViewModel((DoctorProfileViewModel) variable);
                break;
            }
            default: {
                processedAny = false;
            }
        }
        return processedAny;
    }

    @Override
    public void setViewModel(@Nullable DoctorProfileViewModel viewModel) {
        // update registration
        updateRegistration(10, viewModel);

        // set
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1024 (0x400) is in every mask except the watcher one, so a new view model
            // rereads all eleven sources and listeners but does not re-attach the text watchers.
            dirtyFlags |= 1024;
        }

        // Notifies property 5 after storing the view model, then requests a rebind so the marked
        // views update.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observableObject, int i) {
        // Slot to source: 0 department, 1 departCleared, 2 speciality, 3 introduction, 4 hasTitle,
        // 5 title, 6 hospital, 7 standardDeptName, 8 hasOrientation, 9 hasHospital, 10 the view
        // model. Each handler sets bit 1 shifted left by its slot, from 1 up to 1024.
        switch (localFieldId) {
            case 0 :{
                return onNameChanged((ObservableField<String>) observableObject, i);
            }
            case 1 :{
                return onVisibilityChanged((ObservableBoolean) observableObject, i);
            }
            case 2 :{
                return onSecondTextChanged((ObservableField<String>) observableObject, i);
            }
            case 3 :{
                return onThirdTextChanged((ObservableField<String>) observableObject, i);
            }
            case 4 :{
                return onColorFlagChanged((ObservableBoolean) observableObject, i);
            }
            case 5 :{
                return onFifthTextChanged((ObservableField<String>) observableObject, i);
            }
            case 6 :{
                return onSixthTextChanged((ObservableField<String>) observableObject, i);
            }
            case 7 :{
                return onSeventhTextChanged((ObservableField<String>) observableObject, i);
            }
            case 8 :{
                return onTextColorFlagChanged((ObservableBoolean) observableObject, i);
            }
            case 9 :{
                return onOtherColorFlagChanged((ObservableBoolean) observableObject, i);
            }
            case 10 :{
                return onViewModelChanged((DoctorProfileViewModel) observableObject, i);
            }
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            // Only a change reported under property id 0 sets the bit; any other property id
            // returns false, so no rebind is scheduled for it.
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

    private boolean onSecondTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onThirdTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onColorFlagChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFifthTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSixthTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSeventhTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextColorFlagChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onOtherColorFlagChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The view model is watched as a whole; a change under id 0 sets the same 1024 bit as
     * setViewModel.
     */
    private boolean onViewModelChanged(DoctorProfileViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a field that changes while views are being
        // updated sets its bit again and is bound in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        View.OnClickListener departClickListener = null;
        View.OnClickListener orientationClickListener = null;
        android.databinding.ObservableField<java.lang.String> title = null;
        java.lang.String departmentAndroidDatabindingObservableFieldGet = null;
        android.databinding.ObservableField<java.lang.String> speciality = null;
        android.databinding.ObservableBoolean departCleared = null;
        android.databinding.ObservableField<java.lang.String> introduction = null;
        android.databinding.ObservableField<java.lang.String> hospital = null;
        int colorToSet11 = 0;
        java.lang.String hospitalAndroidDatabindingObservableFieldGet = null;
        android.databinding.ObservableBoolean hasTitle = null;
        DoctorProfileViewModel viewModel = this.viewModel;
        java.lang.String speciality1 = null;
        View.OnClickListener hospitalClickListener = null;
        java.lang.String introductionAndroidDatabindingObservableFieldGet = null;
        android.databinding.ObservableField<java.lang.String> standardDeptName = null;
        java.lang.String standardDeptNameAndroidDatabindingObservableFieldGet = null;
        boolean androidDatabindingObservableBooleanGet1 = false;
        boolean androidDatabindingObservableBooleanGet2 = false;
        boolean androidDatabindingObservableBooleanGet3 = false;
        android.databinding.ObservableBoolean hasHospital = null;
        android.databinding.ObservableBoolean hasOrientation = null;
        int androidDatabindingObservableBooleanGetViewVISIBLEViewGONE = 0;
        java.lang.String titleAndroidDatabindingObservableFieldGet = null;
        android.databinding.ObservableField<java.lang.String> department = null;
        int colorToSet12 = 0;
        int colorToSet10 = 0;
        boolean androidDatabindingObservableBooleanGet = false;
        android.view.View.OnClickListener titleClickListener = null;

        // Bit layout: 1 department, 2 departCleared, 4 speciality, 8 introduction, 16 hasTitle, 32
        // title, 64 hospital, 128 standardDeptName, 256 hasOrientation, 512 hasHospital, 1024 view
        // model, 2048 invalidateAll; 0xfff is all twelve. Each block mask adds 0xc00 to its source
        // bit. For example, if only hospital changes, dirtyFlags is 0x40, only the 0xc40 block
        // runs, and only accountLabel's text is set.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.department
                    department = viewModel.department;
                }
                // Moves the slot 0 listener to the current department field, so after a view model
                // swap only the new field triggers rebinds.
                updateRegistration(0, department);

                if (department != null) {
                    // read department.get()
                    departmentAndroidDatabindingObservableFieldGet = department.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.departCleared
                    departCleared = viewModel.departCleared;
                }
                updateRegistration(1, departCleared);

                if (departCleared != null) {
                    // read departCleared.get()
                    androidDatabindingObservableBooleanGet1 = departCleared.get();
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(androidDatabindingObservableBooleanGet1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // The test is inverted: departCleared true hides the save button, while false, a
                // missing field or no view model leaves it VISIBLE.
                androidDatabindingObservableBooleanGetViewVISIBLEViewGONE = ((androidDatabindingObservableBooleanGet1) ? (View.GONE) : (View.VISIBLE));
            }
            // The click listeners are plain fields, not observables, so they are reread only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.departClickListener
                        departClickListener = viewModel.departClickListener;
                        // read viewModel.orientationClickListener
                        orientationClickListener = viewModel.orientationClickListener;
                        // read viewModel.titleClickListener
                        titleClickListener = viewModel.titleClickListener;
                        // read viewModel.hospitalClickListener
                        hospitalClickListener = viewModel.hospitalClickListener;
                    }
                }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    // read viewModel.speciality
                    speciality = viewModel.speciality;
                }
                updateRegistration(2, speciality);

                if (speciality != null) {
                    // read speciality.get()
                    speciality1 = speciality.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.introduction
                    introduction = viewModel.introduction;
                }
                updateRegistration(3, introduction);

                if (introduction != null) {
                    // read introduction.get()
                    introductionAndroidDatabindingObservableFieldGet = introduction.get();
                }
            }
            // hasTitle chooses passwordLabel's text colour: true gives black, and false, a missing
            // field or no view model gives the hint colour. The colour is resolved against
            // passwordLabel's resources.
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasTitle
                    hasTitle = viewModel.hasTitle;
                }
                updateRegistration(4, hasTitle);

                if (hasTitle != null) {
                    // read hasTitle.get()
                    androidDatabindingObservableBooleanGet2 = hasTitle.get();
                }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(androidDatabindingObservableBooleanGet2) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read androidDatabindingObservableBooleanGet2 ? android.R.color.black : R.color.hh_edit_hint
                    colorToSet11 = getColorFromResource(passwordLabel, androidDatabindingObservableBooleanGet2 ? android.R.color.black : R.color.hh_edit_hint);
                }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.title;
                }
                updateRegistration(5, title);

                if (title != null) {
                    // read title.get()
                    titleAndroidDatabindingObservableFieldGet = title.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hospital
                    hospital = viewModel.hospital;
                }
                updateRegistration(6, hospital);

                if (hospital != null) {
                    // read hospital.get()
                    hospitalAndroidDatabindingObservableFieldGet = hospital.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.standardDeptName
                    standardDeptName = viewModel.standardDeptName;
                }
                updateRegistration(7, standardDeptName);

                    if (standardDeptName != null) {
                        // read standardDeptName.get()
                        standardDeptNameAndroidDatabindingObservableFieldGet = standardDeptName.get();
                    }
                }
            // hasOrientation chooses hintLabel's colour the same way, black when true and the hint
            // colour otherwise.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasOrientation
                    hasOrientation = viewModel.hasOrientation;
                }
                updateRegistration(8, hasOrientation);

                    if (hasOrientation != null) {
                        // read hasOrientation.get()
                        androidDatabindingObservableBooleanGet = hasOrientation.get();
                    }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(androidDatabindingObservableBooleanGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidDatabindingObservableBooleanGet ? android.R.color.black : R.color.hh_edit_hint
                    colorToSet10 = getColorFromResource(hintLabel, androidDatabindingObservableBooleanGet ? android.R.color.black : R.color.hh_edit_hint);
                }
            // hasHospital chooses accountLabel's colour the same way. Example: with hasHospital
            // false, dirtyFlags 0x200 runs only this block and the 0xe00 update below, so
            // accountLabel turns to the hint colour and its text stays as it was.
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasHospital
                    hasHospital = viewModel.hasHospital;
                }
                updateRegistration(9, hasHospital);

                    if (hasHospital != null) {
                        // read hasHospital.get()
                        androidDatabindingObservableBooleanGet3 = hasHospital.get();
                    }
                if((dirtyFlags & 0xe00L) != 0) {
                    if(androidDatabindingObservableBooleanGet3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidDatabindingObservableBooleanGet3 ? android.R.color.black : R.color.hh_edit_hint
                    colorToSet12 = getColorFromResource(accountLabel, androidDatabindingObservableBooleanGet3 ? android.R.color.black : R.color.hh_edit_hint);
                }
        }


        // Same mask as the departCleared block, so the save button's visibility changes only with
        // that flag or a new view model.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.saveButton.setVisibility(androidDatabindingObservableBooleanGetViewVISIBLEViewGONE);
        }
        // The save button gets departClickListener, and the account, password and submit rows get
        // the hospital, title and orientation listeners. With no view model all four are set to
        // null, which removes any earlier listener.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.saveButton.setOnClickListener(departClickListener);
            this.accountLayout.setOnClickListener(hospitalClickListener);
            this.passwordLayout.setOnClickListener(titleClickListener);
            this.submitLayout.setOnClickListener(orientationClickListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // When mainInputListener writes the typed text back to department, bit 1 is set and
            // this line runs again with that same text. TextViewBindingAdapter.setText leaves the
            // view alone when the content is unchanged, which ends the round trip.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickEdit, departmentAndroidDatabindingObservableFieldGet);
        }
        // Bit 0x800 is set only by invalidateAll, which the constructor calls, so the four
        // watchers are attached on the first binding pass. They are not re-attached when the view
        // model or a field changes.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nickEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mainInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hintLabel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.introEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthInputListener);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.emailEdit, introductionAndroidDatabindingObservableFieldGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.accountLabel, hospitalAndroidDatabindingObservableFieldGet);
        }
        // Text and colour of accountLabel use separate bits (0x40 and 0x200), so either can change
        // without redoing the other.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.accountLabel.setTextColor(colorToSet12);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.passwordLabel, titleAndroidDatabindingObservableFieldGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.passwordLabel.setTextColor(colorToSet11);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.hintLabel, standardDeptNameAndroidDatabindingObservableFieldGet);
        }
        // hintLabel's colour follows bit 0x100, while its text follows 0x80 above.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.hintLabel.setTextColor(colorToSet10);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // introEdit is filled from speciality, and fourthInputListener writes edits back to
            // speciality, so this field is the only source for that view.
            TextViewBindingAdapter.setText(this.introEdit, speciality1);
        }
    }
}
