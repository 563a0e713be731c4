/*
 * Each of the model's four observable strings is registered in its own slot n and sets dirty bit 1
 * << n. The model itself uses slot 4 and bit 0x10. Setters and change callbacks only set bits and
 * request a rebind. executeBindings takes the bits under the lock, re-reads the marked strings,
 * moves registrations to the current observables and writes only the views whose masks matched.
 * Replacing or notifying the model, or calling invalidateAll, refreshes all four texts and the
 * gravity together.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds OverlayInfo to name, value, unit and description texts, and aligns all four texts from the
 * model's visible flag.
 */
public class HhDicomParamChildViewBinding extends DicomParamChildViewBinding  {

    /**
     * No views located by id only, so mapBindings finds all five views through binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings returns five views. Index 0 is the root LinearLayout, and indexes 1 to 4 are
     * passed to the parent constructor.
     */
    public HhDicomParamChildViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HhDicomParamChildViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 covers slots 0 to 3 for the strings and slot 4 for the model. In the
        // parent's parameter order, bindings[1] is name, [2] value, [3] unit and [4] description.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The parent has no field for the root layout, so it is kept here to clear its binding
        // tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.titleValueView.setTag(null);
        this.unitView.setTag(null);
        this.descriptionView.setTag(null);
        // Tags the root so the binding can be recovered from it, then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask below, so a full rebind re-reads all four strings
                // and the visible flag.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id accepted. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setParamModel((pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParamModel(pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo ParamModel) {
        // Moves slot 4 to the new model so its whole-object notifications reach
        // onParamModelChanged. The old model's listener is dropped.
        updateRegistration(4, ParamModel);
        this.mParamModel = ParamModel;
        synchronized(this) {
            // 0x10 appears in every mask in executeBindings, so swapping models refreshes all
            // texts and the gravity.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the updateRegistration calls in executeBindings: 0
        // titleValue, 1 name, 2 description, 3 unit, 4 model.
        switch (localFieldId) {
            case 0 :
                return onTitleValueChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDescriptionChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onUnitChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onParamModelChanged((pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleValueChanged(android.databinding.ObservableField<java.lang.String> TitleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnitChanged(android.databinding.ObservableField<java.lang.String> Unit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(android.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onParamModelChanged(pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo ParamModel, int fieldId) {
        // A fieldId 0 notification is the only model change this binding reacts to. Because it
        // sets 0x10, it is also the only route by which a new visible value reaches the views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes arriving during the writes set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paramModelNameGet = null;
        int gravity = 0;
        java.lang.String paramModelTitleValueGet = null;
        java.lang.String paramModelUnitGet = null;
        pacs.app.galmenix.com.dicom.widget.viewmodel.OverlayInfo paramModel = this.mParamModel;
        android.databinding.ObservableField<java.lang.String> paramModelTitleValue = null;
        android.databinding.ObservableField<java.lang.String> paramModelUnit = null;
        java.lang.String paramModelDescriptionGet = null;
        boolean paramModelEditableGet = false;
        android.databinding.ObservableField<java.lang.String> paramModelName = null;
        android.databinding.ObservableField<java.lang.String> paramModelDescription = null;

        // 0x3f covers the four strings, the model and full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is titleValue | model | full rebind. Example: titleValue.set alone sets only
            // 0x1, so only this block and the titleValueView write run. Name, unit, description
            // and gravity keep their last values.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (paramModel != null) {
                        // read paramModel.titleValue
                        paramModelTitleValue = paramModel.titleValue;
                    }
                    updateRegistration(0, paramModelTitleValue);


                    if (paramModelTitleValue != null) {
                        // read paramModel.titleValue.get()
                        paramModelTitleValueGet = paramModelTitleValue.get();
                    }
            }
            // 0x32, 0x34 and 0x38 follow the same pattern for name, description and unit.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (paramModel != null) {
                        // read paramModel.name
                        paramModelName = paramModel.name;
                    }
                    // Registering null when the model is null drops the listener on the previous
                    // model's name field.
                    updateRegistration(1, paramModelName);


                    if (paramModelName != null) {
                        // read paramModel.name.get()
                        paramModelNameGet = paramModelName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (paramModel != null) {
                        // read paramModel.description
                        paramModelDescription = paramModel.description;
                    }
                    updateRegistration(2, paramModelDescription);


                    if (paramModelDescription != null) {
                        // read paramModel.description.get()
                        paramModelDescriptionGet = paramModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (paramModel != null) {
                        // read paramModel.unit
                        paramModelUnit = paramModel.unit;
                    }
                    updateRegistration(3, paramModelUnit);


                    if (paramModelUnit != null) {
                        // read paramModel.unit.get()
                        paramModelUnitGet = paramModelUnit.get();
                    }
            }
            // visible is a plain field rather than an observable. It is re-read only when the
            // model is replaced or notified (0x10) or on a full rebind (0x20), so changing it
            // alone does not update the view.
            if ((dirtyFlags & 0x30L) != 0) {

                    // A null model leaves the flag false, which gives gravity 5. A model whose
                    // visible is true gives 3.
                    if (paramModel != null) {
                        // read paramModel.visible
                        paramModelEditableGet = paramModel.visible;
                    }
                if((dirtyFlags & 0x30L) != 0) {
                    if(paramModelEditableGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read paramModel.visible ? 3 : 5
                    gravity = ((paramModelEditableGet) ? (3) : (5));
            }
        }
        // All four texts get the same gravity. It is written only when the model bit or the
        // full-rebind bit is set.
        if ((dirtyFlags & 0x30L) != 0) {

                this.nameView.setGravity(gravity);
                this.titleValueView.setGravity(gravity);
                this.unitView.setGravity(gravity);
                this.descriptionView.setGravity(gravity);
        }
        // Each text is written only when its own field bit, the model bit or the full-rebind bit
        // is set.
        if ((dirtyFlags & 0x32L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, paramModelNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleValueView, paramModelTitleValueGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, paramModelUnitGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, paramModelDescriptionGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: paramModel.titleValue
        0x2L: paramModel.name
        0x4L: paramModel.description
        0x8L: paramModel.unit
        0x10L: paramModel
        0x20L: full rebind
        0x40L: !paramModel.visible
        0x80L: paramModel.visible
    flag mapping end*/
}
