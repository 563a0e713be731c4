/*
 * Shows or hides five image views according to five ObservableBoolean fields of a TypeViewModel,
 * using the Android data binding library. setModel registers the model in listener slot 0. Each
 * executeBindings pass re-registers the current shuzhongBingli, chuzhen, video, feidao and normal
 * objects in slots 1 to 5. A change notice from any of them reaches onFieldChange, which sets that
 * object's dirty bit and returns true so that a rebind is scheduled. executeBindings then
 * recomputes only the views whose bits are set.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public class ExpertTypeViewBindingImpl extends ExpertTypeViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id. All six slots are filled from binding tags, and slot 1
        // becomes iconView.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the model; 0x2, 0x4, 0x8, 0x10 and 0x20 are shuzhongBingli, chuzhen, video,
     * feidao and normal; 0x40 is a full refresh. Higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final ImageView mboundView4;
    private final ImageView mboundView5;

    public ExpertTypeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the LinearLayout root at 0 and the five image views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExpertTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields give six listener slots: 0 for the model and 1 to 5 for its five flags,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every view's mask, so this bit alone makes the next pass rewrite
                // all five visibilities.
                mDirtyFlags = 0x40L;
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
        // 6 is the variable id for model, also sent by notifyPropertyChanged. Other ids return
        // false and change nothing.
        if (6 == variableId) {
            setModel((HHExpertTypeView.TypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(HHExpertTypeView.TypeViewModel Model) {
        // Registering before storing moves the slot 0 listener from the old model to the new one.
        // A null model just drops the listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((HHExpertTypeView.TypeViewModel) object, fieldId);
            case 1 :
                return onBoolean1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onBoolean2Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onBoolean3Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onBoolean4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onBoolean5Changed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change notice for the whole object, marks the model dirty. Notices
     * carrying any other field id return false and trigger no rebind.
     */
    private boolean onModelChanged(HHExpertTypeView.TypeViewModel Model, int fieldId) {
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
    /**
     * ObservableBoolean announces its changes with field id 0, so setting shuzhongBingli lands
     * here and marks bit 0x2.
     */
    private boolean onBoolean1Changed(ObservableBoolean Boolean, int fieldId) {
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
     * Marks bit 0x4 for chuzhen, which only mboundView4 depends on.
     */
    private boolean onBoolean2Changed(ObservableBoolean Boolean, int fieldId) {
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
    /**
     * Marks bit 0x8 for video, which feeds mboundView2.
     */
    private boolean onBoolean3Changed(ObservableBoolean Boolean, int fieldId) {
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
     * Marks bit 0x10 for feidao, which feeds mboundView3.
     */
    private boolean onBoolean4Changed(ObservableBoolean Boolean, int fieldId) {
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
     * Marks bit 0x20 for normal, which feeds iconView.
     */
    private boolean onBoolean5Changed(ObservableBoolean Boolean, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pacs.app.galmenix.com.expert.list.view.HHExpertTypeView.TypeViewModel model = mModel;
        ObservableBoolean shuzhongBingli = null;
        int modelViewGONEShuzhongBingliVISIBLEShuzhongBingliGONE = 0;
        ObservableBoolean chuzhen = null;
        int modelViewGONEChuzhenVISIBLEChuzhenGONE = 0;
        int modelViewGONEFeidaoVISIBLEFeidaoGONE = 0;

        int modelViewGONEVideoVISIBLEVideoGONE = 0;
        int modelViewGONENormalVISIBLENormalGONE = 0;
        ObservableBoolean feidao = null;
        ObservableBoolean video = null;
        ObservableBoolean normal = null;

        // 0x7f covers the model, all five flags and the refresh bit. If none of them is set, the
        // pass does nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 is model, shuzhongBingli or refresh. Example: dirty 0x8 from a video change
            // skips this block, while 0x1 from setModel runs all five blocks.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.shuzhongBingli
                        shuzhongBingli = model.shuzhongBingli;
                    }
                    // Re-registering here follows the model when it swaps in a different
                    // ObservableBoolean object. A null value clears slot 1.
                    updateRegistration(1, shuzhongBingli);


                // read model.shuzhongBingli.get()
                boolean viewSuperShuzhongBingliGet = false;
                // A missing model or flag counts as false, which hides the view.
                if (shuzhongBingli != null) {
                    viewSuperShuzhongBingliGet = shuzhongBingli.get();
                }
                // Bits 0x800 and 0x1000 record the branch taken, only in the local copy. The
                // visibility below is computed regardless.
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewSuperShuzhongBingliGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.shuzhongBingli.get() ? View.VISIBLE : View.GONE
                    modelViewGONEShuzhongBingliVISIBLEShuzhongBingliGONE = ((viewSuperShuzhongBingliGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x45 is model, chuzhen or refresh. The same read, register and compute steps run
            // here using slot 2.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.chuzhen
                        chuzhen = model.chuzhen;
                    }
                    updateRegistration(2, chuzhen);


                // read model.chuzhen.get()
                boolean viewSuperChuzhenGet = false;
                if (chuzhen != null) {
                    viewSuperChuzhenGet = chuzhen.get();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewSuperChuzhenGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.chuzhen.get() ? View.VISIBLE : View.GONE
                    modelViewGONEChuzhenVISIBLEChuzhenGONE = ((viewSuperChuzhenGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x49 is model, video or refresh, and uses slot 3.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.video
                        video = model.video;
                    }
                    updateRegistration(3, video);


                // read model.video.get()
                boolean viewSuperVideoGet = false;
                if (video != null) {
                    viewSuperVideoGet = video.get();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewSuperVideoGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read model.video.get() ? View.VISIBLE : View.GONE
                    modelViewGONEVideoVISIBLEVideoGONE = ((viewSuperVideoGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x51 is model, feidao or refresh, and uses slot 4.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.feidao
                        feidao = model.feidao;
                    }
                    updateRegistration(4, feidao);


                // read model.feidao.get()
                boolean viewSuperFeidaoGet = false;
                if (feidao != null) {
                    viewSuperFeidaoGet = feidao.get();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewSuperFeidaoGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read model.feidao.get() ? View.VISIBLE : View.GONE
                    modelViewGONEFeidaoVISIBLEFeidaoGONE = ((viewSuperFeidaoGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x61 is model, normal or refresh, and uses slot 5.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.normal
                        normal = model.normal;
                    }
                    updateRegistration(5, normal);


                // read model.normal.get()
                boolean viewSuperNormalGet = false;
                if (normal != null) {
                    viewSuperNormalGet = normal.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewSuperNormalGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read model.normal.get() ? View.VISIBLE : View.GONE
                    modelViewGONENormalVISIBLENormalGONE = ((viewSuperNormalGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The writes reuse the masks of the blocks above, so a view is touched only when its value
        // was just recomputed. video goes to mboundView2, feidao to mboundView3, chuzhen to
        // mboundView4 and shuzhongBingli to mboundView5.
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView2.setVisibility(modelViewGONEVideoVISIBLEVideoGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView3.setVisibility(modelViewGONEFeidaoVISIBLEFeidaoGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView4.setVisibility(modelViewGONEChuzhenVISIBLEChuzhenGONE);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView5.setVisibility(modelViewGONEShuzhongBingliVISIBLEShuzhongBingliGONE);
        }
        // iconView follows normal and is shown only when normal is true.
        if ((dirtyFlags & 0x61L) != 0) {

            this.iconView.setVisibility(modelViewGONENormalVISIBLENormalGONE);
        }
    }
}
