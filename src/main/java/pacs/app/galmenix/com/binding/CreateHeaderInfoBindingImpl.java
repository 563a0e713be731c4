/*
 * Concrete header binding that copies a FormViewModel's observable fields onto the header views,
 * and re-copies only the parts whose inputs changed. setHeaderModel and the per-field callbacks
 * reached through onFieldChange set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later snapshots and clears those bits, recomputes each value whose mask hits,
 * and re-registers observers on the fields it read. It then pushes the results to the views. Bits
 * 0x1 to 0x200 stand for the model and nine observed fields; 0x400 is a full refresh that every
 * mask includes, so invalidateAll forces every view to be set.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.conslulation.create.viewModel.FormViewModel;

public class CreateHeaderInfoBindingImpl extends CreateHeaderInfoBinding  {

    /**
     * Both are null because mapBindings needs neither included-layout data nor an id table here;
     * every view is found through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = null;
    }
    
    private final RelativeLayout mboundView0;
    private final TextView mboundView10;
    private final View mboundView3;
    private final RelativeLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final Button mboundView7;

    /**
     * Bits 0x1 through 0x200 mark the model and local fields 1 to 9, and 0x400 marks a full
     * refresh. The starting value of -1 is replaced by 0x400 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CreateHeaderInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped into the bindings array, and the private constructor relies on
        // that index order when it casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }
    private CreateHeaderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields are observed: slot 0 for the model and slots 1 to 9 for its observable
        // members, matching the cases of onFieldChange. Array slots 2, 1, 8 and 9 become the
        // superclass's public views.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The tags served only to locate views, so each one is cleared once its view is held;
        // setRootTag then ties the root to this binding.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets every view because bit 0x400 is in every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already satisfies every mask in
                // executeBindings and other bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any change marks a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 sets the header model; any other id returns false and touches no state.
        if (4 == variableId) {
            setHeaderModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(FormViewModel HeaderModel) {
        // Moves slot 0's observer from the old model to the new one, or to none when null.
        // Notifications from a replaced model then stop marking this binding.
        updateRegistration(0, HeaderModel);
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 4, the model, as changed to observers of this binding, then schedules
        // the rebind that applies bit 0x1.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slots 1 to 9 are assigned
        // inside executeBindings. The handler names below do not always match what a slot holds:
        // slot 2 is viewModel.error, 4 is viewModel.visible, 5 is viewModel.required and 7 is
        // viewModel.value, while 1, 3, 6, 8 and 9 are labelVisible, title, subtitle, hint and
        // showTitle. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onHeaderModelChanged((FormViewModel) object, fieldId);
            case 1 :
                return onLabelVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onTopVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onTitleTextChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onFooterVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onDividerVisibleChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onSubtitleTextChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onButtonTextChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onHintTextChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onButtonEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, setting the bit 1 shifted left by its slot (slot 3
     * sets 0x8). Any other fieldId returns false, so a change reported for a single named property
     * of the model is ignored here.
     */
    private boolean onHeaderModelChanged(FormViewModel HeaderModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLabelVisibleChanged(ObservableBoolean LabelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2, which holds viewModel.error. Its bit 0x4 is part of the 0x405 mask that sets
     * actionButton's visibility.
     */
    private boolean onTopVisibleChanged(ObservableBoolean TopVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleTextChanged(ObservableField<String> TitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4, which holds viewModel.visible. Bit 0x10 feeds the 0x411 mask for mboundView3
     * and mboundView4.
     */
    private boolean onFooterVisibleChanged(ObservableBoolean FooterVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 5, which holds viewModel.required. Bit 0x20 feeds the 0x421 mask for divider
     * and headerLayout.
     */
    private boolean onDividerVisibleChanged(ObservableBoolean DividerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleTextChanged(ObservableField<String> SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 7, which holds viewModel.value. Bit 0x80 feeds the 0x481 mask that sets
     * mboundView7's text.
     */
    private boolean onButtonTextChanged(ObservableField<String> ButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintTextChanged(ObservableField<String> HintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 9, which holds viewModel.showTitle. Bit 0x200 reaches only the 0x601 block,
     * which sets mboundView7's enabled state.
     */
    private boolean onButtonEnabledChanged(ObservableBoolean ButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int labelVisibleViewVISIBLEViewGONE = 0;
        int topVisibleViewVISIBLEViewGONE = 0;
        java.lang.String headerModelTitleGet = null;
        // !viewModel.showTitle.get()
        boolean viewModelShowTitleGetMboundView7EnabledViewModelShowTitle = false;
        android.view.View.OnClickListener headerModelRightClickListener = null;
        android.view.View.OnClickListener headerModelLeftClickListener = null;
        int footerVisibleViewVISIBLEViewGONE = 0;
        java.lang.String headerModelSubtitleGet = null;
        int dividerVisibleViewVISIBLEViewGONE = 0;
        java.lang.String headerModelValueGet = null;
        java.lang.String headerModelHintGet = null;
        synchronized(this) {
            // Snapshot and clear happen under the same lock as the setters. A bit set after this
            // point stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FormViewModel viewModel = mHeaderModel;
        // 0x7ff covers bits 0x1 through 0x400, so any marked change enters the compute phase.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x400 plus 0x1 plus the field's own bit. For example, a labelVisible
            // change sets only 0x2, which hits 0x403 but misses 0x405, so only the label's
            // visibility is recomputed.
            if ((dirtyFlags & 0x403L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.labelVisible
                    ObservableBoolean viewModelLabelVisible = null;
                    // viewModel.labelVisible.get()
                    boolean viewModelLabelVisibleGet = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelLabelVisible = viewModel.labelVisible;
                    }

                    // Registering on every pass, even with null, moves slot 1 onto the current
                    // model's labelVisible. The new model's field is then observed and the old
                    // one's is dropped.
                    updateRegistration(1, viewModelLabelVisible);

                    if (viewModelLabelVisible != null) {
                        viewModelLabelVisibleGet = viewModelLabelVisible.get();
                    }
                if((dirtyFlags & 0x403L) != 0) {
                    if(viewModelLabelVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // The mapping is inverted: true gives GONE, while false or a missing model
                    // gives VISIBLE.
                    labelVisibleViewVISIBLEViewGONE = viewModelLabelVisibleGet ?
                    android.view.View.GONE
                    : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.error
                    ObservableBoolean viewModelError = null;
                    // viewModel.error.get()
                    boolean viewModelErrorGet = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelError = viewModel.error;
                    }

                    // Slot 2 observes error, so an error value of true hides actionButton.
                    updateRegistration(2, viewModelError);

                    if (viewModelError != null) {
                        viewModelErrorGet = viewModelError.get();
                    }
                if((dirtyFlags & 0x405L) != 0) {
                    if(viewModelErrorGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    topVisibleViewVISIBLEViewGONE = viewModelErrorGet ?
                    android.view.View.GONE
                    : android.view.View.VISIBLE;
            }
            // Listeners are plain fields, not observables. They are re-read only when the model is
            // replaced, when the model notifies field 0, or when a full refresh runs.
            if ((dirtyFlags & 0x401L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.rightClickListener
                    android.view.View.OnClickListener viewModelRightClickListener = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelRightClickListener = viewModel.rightClickListener;
                    }
                    headerModelRightClickListener = viewModelRightClickListener;
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.title != null
                    boolean viewModelTitleJavaLangObjectNull = false;
                    // viewModel.title
                    ObservableField<String> viewModelTitle = null;
                    // viewModel.title.get()
                    String viewModelTitleGet = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModelTitle = viewModel.title;
                    }

                    updateRegistration(3, viewModelTitle);

                    // With a null model or a null title field, the title text stays null, and
                    // setText then clears the view.
                    viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                    if (viewModelTitleJavaLangObjectNull) {


                        viewModelTitleGet = viewModelTitle.get();
                    }


                    headerModelTitleGet = viewModelTitleGet;
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.visible
                    ObservableBoolean viewModelVisible = null;
                    // viewModel.visible.get()
                    boolean viewModelVisibleGet = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelVisible = viewModel.visible;
                    }

                    updateRegistration(4, viewModelVisible);

                    if (viewModelVisible != null) {
                        viewModelVisibleGet = viewModelVisible.get();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // true hides both footer views; false, or no model, shows them.
                    footerVisibleViewVISIBLEViewGONE = viewModelVisibleGet ?
                    android.view.View.GONE
                    : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.required
                    ObservableBoolean viewModelRequired = null;
                    // viewModel.required.get()
                    boolean viewModelRequiredGet = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelRequired = viewModel.required;
                    }

                    updateRegistration(5, viewModelRequired);

                    if (viewModelRequired != null) {
                        viewModelRequiredGet = viewModelRequired.get();
                    }
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelRequiredGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // This one required-derived value is later applied to both divider and
                    // headerLayout.
                    dividerVisibleViewVISIBLEViewGONE = viewModelRequiredGet ?
                    android.view.View.GONE
                    : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.subtitle != null
                    boolean viewModelSubtitleJavaLangObjectNull = false;
                    // viewModel.subtitle
                    ObservableField<String> viewModelSubtitle = null;
                    // viewModel.subtitle.get()
                    String viewModelSubtitleGet = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModelSubtitle = viewModel.subtitle;
                    }

                    updateRegistration(6, viewModelSubtitle);

                    viewModelSubtitleJavaLangObjectNull = (viewModelSubtitle) != (null);
                    if (viewModelSubtitleJavaLangObjectNull) {


                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }


                    headerModelSubtitleGet = viewModelSubtitleGet;
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.value != null
                    boolean viewModelValueJavaLangObjectNull = false;
                    // viewModel.value
                    ObservableField<String> viewModelValue = null;
                    // viewModel.value.get()
                    String viewModelValueGet = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModelValue = viewModel.value;
                    }

                    updateRegistration(7, viewModelValue);

                    viewModelValueJavaLangObjectNull = (viewModelValue) != (null);
                    if (viewModelValueJavaLangObjectNull) {


                        viewModelValueGet = viewModelValue.get();
                    }


                    headerModelValueGet = viewModelValueGet;
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.hint != null
                    boolean viewModelHintJavaLangObjectNull = false;
                    // viewModel.hint
                    ObservableField<String> viewModelHint = null;
                    // viewModel.hint.get()
                    String viewModelHintGet = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModelHint = viewModel.hint;
                    }

                    updateRegistration(8, viewModelHint);

                    viewModelHintJavaLangObjectNull = (viewModelHint) != (null);
                    if (viewModelHintJavaLangObjectNull) {


                        viewModelHintGet = viewModelHint.get();
                    }


                    headerModelHintGet = viewModelHintGet;
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.showTitle
                    ObservableBoolean viewModelShowTitle = null;
                    // viewModel.showTitle.get()
                    boolean viewModelShowTitleGet = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelShowTitle = viewModel.showTitle;
                    }

                    updateRegistration(9, viewModelShowTitle);

                    if (viewModelShowTitle != null) {
                        viewModelShowTitleGet = viewModelShowTitle.get();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelShowTitleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x601L) != 0) {

                        // Enabled is the opposite of showTitle, and false when there is no model.
                        viewModelShowTitleGetMboundView7EnabledViewModelShowTitle = !viewModelShowTitleGet;
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {

                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.leftClickListener
                    android.view.View.OnClickListener viewModelLeftClickListener = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelLeftClickListener = viewModel.leftClickListener;
                    }
                    headerModelLeftClickListener = viewModelLeftClickListener;
            }
        }
        // Apply phase: each view is written only when its mask hit, so untouched views keep their
        // current state. Because these tests repeat the compute-phase masks, locals left at their
        // defaults are never applied.
        if ((dirtyFlags & 0x401L) != 0) {

            // The right listener goes to actionButton and the left listener to mboundView7; with
            // no model, both are set to null.
            this.actionButton.setOnClickListener(headerModelRightClickListener);
            this.mboundView7.setOnClickListener(headerModelLeftClickListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.actionButton.setVisibility(topVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, headerModelTitleGet);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.divider.setVisibility(dividerVisibleViewVISIBLEViewGONE);
            // divider and headerLayout share one value, so both follow required.
            this.headerLayout.setVisibility(dividerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, headerModelHintGet);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.mboundView3.setVisibility(footerVisibleViewVISIBLEViewGONE);
            // Both views follow viewModel.visible.
            this.mboundView4.setVisibility(footerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, headerModelSubtitleGet);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.mboundView6.setVisibility(labelVisibleViewVISIBLEViewGONE);
        }
        // mboundView7 takes its enabled state from showTitle and its text from value under
        // separate masks, so each updates without the other.
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView7.setEnabled(viewModelShowTitleGetMboundView7EnabledViewModelShowTitle);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, headerModelValueGet);
        }
    }
}
