/*
 * Connects the gene item layout to a GeneViewModel, whose addClickListener is the only value bound
 * and goes to the select button. Changes are tracked in mDirtyFlags: bit 0x1 means the model was
 * replaced or reported a whole-object change, and bit 0x2 means a full rebind. setViewModel,
 * onFieldChange and invalidateAll set bits under the instance lock and request a rebind, and
 * executeBindings later reads and clears them. The RecyclerView is found through the select_item
 * id and handed to the base class, not bound to any value.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import pacs.app.galmenix.com.R;

public class GeneItemBindingImpl extends GeneItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the select_item id to slot 2 of the bindings array, which the constructor passes to
        // the base class as the RecyclerView.
        sViewsWithIds.put(R.id.select_item, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.Button selectButton;

    public GeneItemBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GeneItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the view model itself.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.selectButton = (android.widget.Button) bindings[1];
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value, so afterwards
                // only the full-rebind bit 0x2 is pending.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel viewModel) {
        // Moves the change listener from any previous model to this one; a null model only drops
        // the old registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel ViewModel, int fieldId) {
        // Only a change reported with field id 0, as notifyChange sends, marks the binding dirty;
        // a notification for a single property returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
            // Read once into a local so the whole pass works with one model reference.
            pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelAddClickListener = null;

        // Either bit of 0x3 re-reads the listener; with a null model it stays null, so the
        // button's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.addClickListener
                    viewModelAddClickListener = viewModel.addClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.selectButton.setOnClickListener(viewModelAddClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
