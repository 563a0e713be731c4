/*
 * Binds the gene info form to an HHGeneViewModel in both directions. Three radio buttons take
 * their checked state and click listener from the model, the first two also their titles; a text
 * view shows bloodTitle; four edit texts show string fields and write typed text back; isTest03
 * hides a section and a divider. Each observable of the model has one local field slot and one bit
 * in mDirtyFlags (slots 0 to 10, bits 0x1 to 0x400), with 0x800 meaning a full rebind. Change
 * callbacks only set bits, and executeBindings later snapshots them, reloads the affected values
 * and pushes them to the views.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public class HHGeneInfoBinding extends GeneInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    /**
     * Text from paraffinTitle, checked state from paraffinSelected, clicks sent to
     * paraffinClickListener.
     */
    @NonNull
    private final pacs.app.galmenix.com.uikit.widget.HHRadioButton firstRadio;
    /**
     * Hidden together with divider when isTest03 is true.
     */
    @NonNull
    private final android.widget.LinearLayout secondLayout;
    /**
     * Shows bloodTitle; display only, so it has no inverse listener.
     */
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.EditText phoneEdit;
    @NonNull
    private final android.widget.EditText addressEdit;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.EditText contactEdit;
    @NonNull
    private final android.widget.EditText nameEdit;
    /**
     * Text from punctureTitle, checked state from punctureSelected, clicks sent to
     * punctureClickListener.
     */
    @NonNull
    private final pacs.app.galmenix.com.uikit.widget.HHRadioButton secondRadio;
    /**
     * Only its checked state (sectionSelected) and sectionClickListener are bound; no text field
     * is bound to it.
     */
    @NonNull
    private final pacs.app.galmenix.com.uikit.widget.HHRadioButton thirdRadio;
    // Inverse Binding Event Handlers
    // nameEdit text -> viewModel.organRegion
    private InverseBindingListener nameEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the text only when both the model and its organRegion field exist; with no
            // model the typed text stays in the view alone. mViewModel is read at change time, so
            // a later setViewModel redirects input without re-attaching the watcher.
            String text = TextViewBindingAdapter.getTextString(nameEdit);
            HHGeneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> organRegion = viewModel.organRegion;
                if (organRegion != null) {
                    organRegion.set(text);
                }
            }
        }
    };
    // phoneEdit text -> viewModel.serialRegion
    private InverseBindingListener phoneEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for phoneEdit into serialRegion; setting a new value notifies slot 7
            // and so marks bit 0x80.
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            HHGeneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> serialRegion = viewModel.serialRegion;
                if (serialRegion != null) {
                    serialRegion.set(text);
                }
            }
        }
    };
    // contactEdit text -> viewModel.sliceSerial
    private InverseBindingListener contactEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // contactEdit writes to sliceSerial, marking bit 0x4; the forward setText of that same
            // text is skipped by the adapter because it equals what is shown, so the round trip
            // stops there.
            String text = TextViewBindingAdapter.getTextString(contactEdit);
            HHGeneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> sliceSerial = viewModel.sliceSerial;
                if (sliceSerial != null) {
                    sliceSerial.set(text);
                }
            }
        }
    };
    // addressEdit text -> viewModel.bloodSerial
    private InverseBindingListener addressEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // addressEdit writes to bloodSerial, which is slot 3 and bit 0x8.
            String text = TextViewBindingAdapter.getTextString(addressEdit);
            HHGeneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> bloodSerial = viewModel.bloodSerial;
                if (bloodSerial != null) {
                    bloodSerial.set(text);
                }
            }
        }
    };

    public HHGeneInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 11 tagged views of the layout into an array before delegating; no views are
        // located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HHGeneInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local field slots, one per observable watched in executeBindings plus the view
        // model itself in slot 8.
        super(bindingComponent, root, 11
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the tag free for other
        // use; the same is done for every view below.
        this.containerLayout.setTag(null);
        this.firstRadio = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[1];
        this.firstRadio.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[10];
        this.nameEdit.setTag(null);
        this.secondRadio = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[2];
        this.secondRadio.setTag(null);
        this.thirdRadio = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[3];
        this.thirdRadio.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[4];
        this.phoneEdit.setTag(null);
        this.contactEdit = (android.widget.EditText) bindings[5];
        this.contactEdit.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[6];
        this.secondLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.addressEdit = (android.widget.EditText) bindings[8];
        this.addressEdit.setTag(null);
        this.divider = (android.view.View) bindings[9];
        this.divider.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Requests the first full rebind, which is also the pass that attaches the four text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800, dropping the all-ones initial value; every section mask in
                // executeBindings includes 0x800, so the next pass reloads every value and
                // re-attaches the text watchers.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including an observable change whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the view model variable, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id returns false so the caller knows the layout has no such
        // variable.
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel viewModel) {
        // Slot 8 watches the model object; the old model's listener is removed, and a null model
        // leaves the slot unregistered. The nested observables are re-registered later, in
        // executeBindings.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is part of every section mask, so swapping the model reloads every field
            // and listener, not only the ones that differ.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot in the order of the updateRegistration calls: slot n sets bit 1
        // shifted left by n, e.g. slot 7 (serialRegion) sets 0x80 and slot 10 (bloodTitle) sets
        // 0x400.
        switch (localFieldId) {
            case 0 :
                return onViewModelPunctureSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelParaffinTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelSliceSerialChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onViewModelBloodSerialChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onViewModelPunctureTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onViewModelParaffinSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onViewModelOrganRegionChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onViewModelSerialRegionChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel) object, fieldId);
            case 9 :
                return onViewModelSectionSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onViewModelBloodTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below accepts only field id 0, which ObservableBoolean and ObservableField send
     * from set(); returning true makes the base class schedule a rebind.
     */
    private boolean onViewModelPunctureSelectedChanged(android.databinding.ObservableBoolean viewModelPunctureSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelParaffinTitleChanged(android.databinding.ObservableField<java.lang.String> viewModelParaffinTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSliceSerialChanged(android.databinding.ObservableField<java.lang.String> viewModelSliceSerial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelBloodSerialChanged(android.databinding.ObservableField<java.lang.String> viewModelBloodSerial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelPunctureTitleChanged(android.databinding.ObservableField<java.lang.String> viewModelPunctureTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelParaffinSelectedChanged(android.databinding.ObservableBoolean viewModelParaffinSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelOrganRegionChanged(android.databinding.ObservableField<java.lang.String> viewModelOrganRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSerialRegionChanged(android.databinding.ObservableField<java.lang.String> viewModelSerialRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 here means the whole model reported a change, which has the same effect as
     * swapping it in: every value is reloaded.
     */
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSectionSelectedChanged(android.databinding.ObservableBoolean viewModelSectionSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelBloodTitleChanged(android.databinding.ObservableField<java.lang.String> viewModelBloodTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set by a callback while this pass runs
            // survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HHGeneViewModel viewModel = mViewModel;
        // Defaults hold when the model or a field is null: false for checked states and null for
        // texts and listeners, so the radios end unchecked, the texts cleared and the click
        // handlers removed.
        boolean viewModelPunctureSelectedGet = false;
        String viewModelParaffinTitleGet = null;
        String viewModelSliceSerialGet = null;
        String viewModelBloodSerialGet = null;
        String viewModelPunctureTitleGet = null;
        boolean viewModelParaffinSelectedGet = false;
        View.OnClickListener viewModelParaffinClickListener = null;
        View.OnClickListener viewModelPunctureClickListener = null;
        View.OnClickListener viewModelSectionClickListener = null;
        // Starts at 0, which is View.VISIBLE, but it is only applied after the 0x900 section has
        // computed it.
        int viewModelApplyGeneInfoViewGONEViewVISIBLE = 0;
        String viewModelOrganRegionGet = null;
        String viewModelSerialRegionGet = null;
        boolean viewModelSectionSelectedGet = false;
        String viewModelBloodTitleGet = null;

        // 0xfff covers bits 0x1 through 0x800; each section below tests its own bit plus 0x900,
        // the model-swap and full-rebind bits.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Example: if only punctureSelected fired, dirtyFlags is 0x1; 0x1 & 0x901 is
                // nonzero so this section runs, while 0x1 & 0x902 is zero so paraffinTitle is
                // neither re-read nor re-registered.
                if ((dirtyFlags & 0x901L) != 0) {
                        ObservableBoolean viewModelPunctureSelected = null;
                        if (viewModel != null) {
                            // read viewModel.punctureSelected
                            viewModelPunctureSelected = viewModel.punctureSelected;
                        }
                        // If the model now holds a different ObservableBoolean, the listener for
                        // slot 0 moves to it; a null field unregisters the slot.
                        updateRegistration(0, viewModelPunctureSelected);

                        if (viewModelPunctureSelected != null) {
                            // read viewModel.punctureSelected.get()
                            viewModelPunctureSelectedGet = viewModelPunctureSelected.get();
                        }
                        if(viewModelPunctureSelectedGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }

                if ((dirtyFlags & 0x902L) != 0) {
                        ObservableField<String> viewModelParaffinTitle = null;
                        if (viewModel != null) {
                            // read viewModel.paraffinTitle
                            viewModelParaffinTitle = viewModel.paraffinTitle;
                        }
                        updateRegistration(1, viewModelParaffinTitle);

                    if (viewModelParaffinTitle != null) {
                        // read viewModel.paraffinTitle.get()
                        viewModelParaffinTitleGet = viewModelParaffinTitle.get();
                    }
                }

                if ((dirtyFlags & 0x904L) != 0) {
                        ObservableField<String> viewModelSliceSerial = null;
                        if (viewModel != null) {
                            // read viewModel.sliceSerial
                            viewModelSliceSerial = viewModel.sliceSerial;
                        }
                        updateRegistration(2, viewModelSliceSerial);

                    if (viewModelSliceSerial != null) {
                        // read viewModel.sliceSerial.get()
                        viewModelSliceSerialGet = viewModelSliceSerial.get();
                    }
                }

                if ((dirtyFlags & 0x908L) != 0) {
                        ObservableField<String> viewModelBloodSerial = null;
                        if (viewModel != null) {
                            // read viewModel.bloodSerial
                            viewModelBloodSerial = viewModel.bloodSerial;
                        }
                        updateRegistration(3, viewModelBloodSerial);

                    if (viewModelBloodSerial != null) {
                        // read viewModel.bloodSerial.get()
                        viewModelBloodSerialGet = viewModelBloodSerial.get();
                    }
                }

                if ((dirtyFlags & 0x910L) != 0) {
                        ObservableField<String> viewModelPunctureTitle = null;
                        if (viewModel != null) {
                            // read viewModel.punctureTitle
                            viewModelPunctureTitle = viewModel.punctureTitle;
                        }
                        updateRegistration(4, viewModelPunctureTitle);

                    if (viewModelPunctureTitle != null) {
                        // read viewModel.punctureTitle.get()
                        viewModelPunctureTitleGet = viewModelPunctureTitle.get();
                    }
                }

                // paraffinSelected is observable, so firstRadio's checked state refreshes on its
                // own bit 0x20, unlike its click listener, which waits for 0x900.
                if ((dirtyFlags & 0x920L) != 0) {
                        ObservableBoolean viewModelParaffinSelected = null;
                        if (viewModel != null) {
                            // read viewModel.paraffinSelected
                            viewModelParaffinSelected = viewModel.paraffinSelected;
                        }
                        updateRegistration(5, viewModelParaffinSelected);

                    if (viewModelParaffinSelected != null) {
                        // read viewModel.paraffinSelected.get()
                        viewModelParaffinSelectedGet = viewModelParaffinSelected.get();
                    }
                    if(viewModelParaffinSelectedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // isTest03 and the three click listeners are plain fields, not observables.
                // They are re-read only on a view model swap or a full rebind, so changing them
                // later takes setViewModel or invalidateAll.
                if ((dirtyFlags & 0x900L) != 0) {
                        // Defaults to false, so a null model leaves secondLayout and divider
                        // visible.
                        boolean viewModelApplyGeneInfo = false;
                        if (viewModel != null) {
                            viewModelParaffinClickListener = viewModel.paraffinClickListener;
                            viewModelApplyGeneInfo = viewModel.isTest03;
                            viewModelPunctureClickListener = viewModel.punctureClickListener;
                            viewModelSectionClickListener = viewModel.sectionClickListener;
                        }
                    if(viewModelApplyGeneInfo) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }

                        // read viewModel.isTest03 ? View.GONE : View.VISIBLE
                        viewModelApplyGeneInfoViewGONEViewVISIBLE = (viewModelApplyGeneInfo) ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x940L) != 0) {
                        ObservableField<String> viewModelOrganRegion = null;
                        if (viewModel != null) {
                            // read viewModel.organRegion
                            viewModelOrganRegion = viewModel.organRegion;
                        }
                        updateRegistration(6, viewModelOrganRegion);

                    if (viewModelOrganRegion != null) {
                        // read viewModel.organRegion.get()
                        viewModelOrganRegionGet = viewModelOrganRegion.get();
                    }
                }

                if ((dirtyFlags & 0x980L) != 0) {
                        ObservableField<String> viewModelSerialRegion = null;
                        if (viewModel != null) {
                            // read viewModel.serialRegion
                            viewModelSerialRegion = viewModel.serialRegion;
                        }
                        updateRegistration(7, viewModelSerialRegion);

                    if (viewModelSerialRegion != null) {
                        // read viewModel.serialRegion.get()
                        viewModelSerialRegionGet = viewModelSerialRegion.get();
                    }
                }

                // 0xb00 is sectionSelected's bit 0x200 plus 0x900; its slot is 9 rather than 8
                // because slot 8 belongs to the model.
                if ((dirtyFlags & 0xb00L) != 0) {
                        ObservableBoolean viewModelSectionSelected = null;
                        if (viewModel != null) {
                            // read viewModel.sectionSelected
                            viewModelSectionSelected = viewModel.sectionSelected;
                        }
                        updateRegistration(9, viewModelSectionSelected);

                        if (viewModelSectionSelected != null) {
                            // read viewModel.sectionSelected.get()
                            viewModelSectionSelectedGet = viewModelSectionSelected.get();
                        }
                        if(viewModelSectionSelectedGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }

                // 0xd00 pairs bloodTitle's bit 0x400 with 0x900.
                if ((dirtyFlags & 0xd00L) != 0) {
                        ObservableField<String> viewModelBloodTitle = null;
                        if (viewModel != null) {
                            // read viewModel.bloodTitle
                            viewModelBloodTitle = viewModel.bloodTitle;
                        }
                        updateRegistration(10, viewModelBloodTitle);

                    if (viewModelBloodTitle != null) {
                        // read viewModel.bloodTitle.get()
                        viewModelBloodTitleGet = viewModelBloodTitle.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x900L) != 0) {
            // A null model removes all three click listeners and leaves both secondLayout and
            // divider visible.
            this.firstRadio.setOnClickListener(viewModelParaffinClickListener);
            this.secondRadio.setOnClickListener(viewModelPunctureClickListener);
            this.thirdRadio.setOnClickListener(viewModelSectionClickListener);
            this.secondLayout.setVisibility(viewModelApplyGeneInfoViewGONEViewVISIBLE);
            this.divider.setVisibility(viewModelApplyGeneInfoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            // firstRadio gets two updates under separate bits, checked state from paraffinSelected
            // (0x20) and text from paraffinTitle (0x2), so either can change without touching the
            // other.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelParaffinSelectedGet);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            TextViewBindingAdapter.setText(this.firstRadio, viewModelParaffinTitleGet);
        }
        if ((dirtyFlags & 0x940L) != 0) {
            // Forward half of the nameEdit round trip; the adapter skips text equal to what is
            // shown, so echoing the user's own input back does not reset the view or loop.
            TextViewBindingAdapter.setText(this.nameEdit, viewModelOrganRegionGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Watchers are attached only on a full rebind (0x800), not on a model swap; since each
            // listener reads mViewModel when text changes, a new model needs no new watcher. The
            // before, on and after hooks are null, so only the inverse listener runs, and each
            // call replaces the watcher the previous call attached.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactEditTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelPunctureSelectedGet);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondRadio, viewModelPunctureTitleGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // thirdRadio receives only a checked state here; no title is set on it.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelSectionSelectedGet);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            // phoneEdit shows serialRegion, the same field its inverse listener writes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelSerialRegionGet);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit, viewModelSliceSerialGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // titleText is updated one way only, from bloodTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBloodTitleGet);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            // addressEdit shows bloodSerial, closing the two-way loop with
            // addressEditTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelBloodSerialGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
