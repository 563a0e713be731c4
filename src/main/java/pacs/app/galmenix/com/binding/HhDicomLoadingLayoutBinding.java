/*
 * Drives a loading panel from an AnnotationInfo model. Its label fills one text view and its value
 * fills another, and its textSize integer is used as progress for a progress bar and for a
 * loaded/loading message. Setting the model, or a change to any of its three observable fields,
 * only sets a dirty bit and requests a rebind. executeBindings then snapshots and clears the bits
 * under the lock, re-reads just the marked fields, moves listener registrations to the current
 * observables and writes the affected views. invalidateAll marks everything for re-reading.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import pacs.app.galmenix.com.R;

public class HhDicomLoadingLayoutBinding extends DicomLoadingLayoutBinding  {

    /**
     * No included layouts and no views located by id only, so mapBindings finds all five views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ProgressBar progressBar;

    /**
     * mapBindings walks the root's view tree and returns the five tagged views indexed by tag
     * number. The private constructor then unpacks them.
     */
    public HhDicomLoadingLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HhDicomLoadingLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots: 0 is the model, 1 is label, 2 is textSize and 3 is
        // value. Slot n always sets dirty bit 1 << n, so updateRegistration, onFieldChange and
        // the flag masks must keep the same numbering.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags are cleared once the views are mapped.
        this.titleView.setTag(null);
        this.progressContainer.setTag(null);
        this.messageView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.detailView.setTag(null);
        // Tags the root so this binding can be recovered from the view later.
        setRootTag(root);
        // Queues the first full bind. Until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 is the full-rebind bit, and every mask tested
                // in executeBindings includes it, so label, textSize and value are all re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a snapshot taken before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (7 == variableId) {
            setLoadingModel((pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingModel(pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo LoadingModel) {
        // Moves slot 0 from the old model to the new one before storing it, so notifications from
        // the old model stop marking this binding dirty.
        updateRegistration(0, LoadingModel);
        this.mLoadingModel = LoadingModel;
        synchronized(this) {
            // 0x1 is part of all three field masks, so a new model re-reads label, textSize and
            // value on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Each handler sets only its own bit, and returning
        // true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingModel((pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo) object, fieldId);
            case 1 :
                return onChangeDetailText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProgress((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingModel(pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo LoadingModel, int fieldId) {
        // Only a notification with fieldId 0 marks the model dirty. Notifications for individual
        // property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailText(android.databinding.ObservableField<java.lang.String> DetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new progress value sets 0x4, which only the 0x15 mask tests. The titles are therefore not
     * re-read.
     */
    private boolean onChangeProgress(android.databinding.ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // written sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loadingModelDetailTextGet = null;
        pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo loadingModel = this.mLoadingModel;
        android.databinding.ObservableField<java.lang.String> loadingModelTitleText = null;
        int loadingModelProgressGet = 0;
        int progressVisibility = 0;
        android.content.res.Resources messageViewResources = null;
        android.databinding.ObservableInt loadingModelProgress = null;
        boolean progressComplete = false;
        java.lang.String loadingModelTitleTextGet = null;
        android.databinding.ObservableField<java.lang.String> loadingModelDetailText = null;
        java.lang.String progressMessage = null;

        // 0x1f is the model, its three fields and full rebind. If none of these bits is set,
        // nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is model | label | full rebind, which are the only bits that can change the
            // detail text.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (loadingModel != null) {
                        // read loadingModel.label
                        loadingModelDetailText = loadingModel.label;
                    }
                    // If the model is null, the slot is registered with null, so it stops
                    // listening to the old label field.
                    updateRegistration(1, loadingModelDetailText);


                    if (loadingModelDetailText != null) {
                        // read loadingModel.label.get()
                        loadingModelDetailTextGet = loadingModelDetailText.get();
                    }
            }
            // 0x15 is model | textSize | full rebind. Example: a get() of 100 makes
            // progressComplete true, hides the bar with GONE and selects dicom_loaded. A value of
            // 40 keeps the bar VISIBLE at 40 and selects dicom_loading. A null model or field
            // reads as 0, so it shows as still loading.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (loadingModel != null) {
                        // read loadingModel.textSize
                        loadingModelProgress = loadingModel.textSize;
                    }
                    // Registers slot 2 on the current progress observable, or on null, replacing
                    // any earlier registration.
                    updateRegistration(2, loadingModelProgress);


                    if (loadingModelProgress != null) {
                        // read loadingModel.textSize.get()
                        loadingModelProgressGet = loadingModelProgress.get();
                    }


                    // read loadingModel.textSize.get() == 100
                    progressComplete = (loadingModelProgressGet) == (100);
                if((dirtyFlags & 0x15L) != 0) {
                    if(progressComplete) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read loadingModel.textSize.get() == 100 ? View.GONE : View.VISIBLE
                    progressVisibility = ((progressComplete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read messageView.getResources()
                    messageViewResources = messageView.getResources();

                    // The string resource is resolved on every pass through this block, so a
                    // locale change is picked up on the next progress update.
                    progressMessage = messageViewResources.getString(progressComplete ? R.string.dicom_loaded : R.string.dicom_loading);
            }
            // 0x19 is model | value | full rebind, which are the only bits that can change the
            // title text.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (loadingModel != null) {
                        // read loadingModel.value
                        loadingModelTitleText = loadingModel.value;
                    }
                    updateRegistration(3, loadingModelTitleText);


                    if (loadingModelTitleText != null) {
                        // read loadingModel.value.get()
                        loadingModelTitleTextGet = loadingModelTitleText.get();
                    }
            }
        }
        // Views are written only for the groups whose bits were set. A label change alone leaves
        // the title, message and bar untouched.
        if ((dirtyFlags & 0x19L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, loadingModelTitleTextGet);
        }
        // The message, progress and visibility all come from the same snapshot, so they cannot
        // disagree about whether loading has finished.
        if ((dirtyFlags & 0x15L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, progressMessage);
                this.progressBar.setProgress(loadingModelProgressGet);
                this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, loadingModelDetailTextGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: loadingModel
        0x2L: loadingModel.label
        0x4L: loadingModel.textSize
        0x8L: loadingModel.value
        0x10L: full rebind
        0x20L, 0x80L: loadingModel.textSize.get() != 100
        0x40L, 0x100L: loadingModel.textSize.get() == 100
    flag mapping end*/
}
