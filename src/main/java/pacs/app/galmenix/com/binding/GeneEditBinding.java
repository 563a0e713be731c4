/*
 * Binds an EditText both ways to the organRegion string of an HHGeneViewModel. Model changes flow
 * into the text through executeBindings, and user edits flow back through an
 * InverseBindingListener that writes into the same field. Changes are tracked as dirty bits (0x1
 * the model, 0x2 organRegion, 0x4 full refresh). setViewModel, onFieldChange and invalidateAll set
 * them under a lock, and executeBindings reads and clears them. The text watcher is attached only
 * on a full refresh, so the constructor's invalidateAll must run before any edit can reach the
 * model.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public class GeneEditBinding extends GeneSimpleInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = null;
    }
    
    private final LinearLayout rootLayout;
    private final EditText editText;
    /**
     * Runs after each text change. If the model or its organRegion is null, the typed text is
     * stored nowhere. Writing organRegion notifies slot 1, which schedules a pass that calls
     * setText with the same text.
     */
    private InverseBindingListener editTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.organRegion.get()
            String organRegionGet = TextViewBindingAdapter.getTextString(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            HHGeneViewModel viewModel = mViewModel;
            // viewModel.organRegion != null
            boolean viewModelOrganRegionJavaLangObjectNull = false;
            // viewModel.organRegion
            ObservableField<String> viewModelOrganRegion = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrganRegion = viewModel.organRegion;

                viewModelOrganRegionJavaLangObjectNull = (viewModelOrganRegion) != (null);
                if (viewModelOrganRegionJavaLangObjectNull) {




                    viewModelOrganRegion.set(((String) (organRegionGet)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public GeneEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }
    private GeneEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the model and slot 1 for its organRegion
        // field.
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 5 sets the model; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setViewModel((HHGeneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HHGeneViewModel ViewModel) {
        // Re-points slot 0 at the new model before storing it, so changes on the old model no
        // longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onViewModelChanged((HHGeneViewModel) object, fieldId);
            case 1 :
                return onEditTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(HHGeneViewModel ViewModel, int fieldId) {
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
     * Handles slot 1, which executeBindings points at viewModel.organRegion; only fieldId 0 marks
     * bit 0x2.
     */
    private boolean onEditTextChanged(ObservableField<String> EditText, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrganRegionGet = null;
        // viewModel
        HHGeneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.organRegion != null
        boolean viewModelOrganRegionJavaLangObjectNull = false;
        // viewModel.organRegion
        ObservableField<String> viewModelOrganRegion = null;

        // Any of the three bits re-reads the value, and a null model or field yields null text.
        // Registering slot 1 with the current field, or with none, keeps notifications tied to
        // whichever model is set.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrganRegion = viewModel.organRegion;
            }

            updateRegistration(1, viewModelOrganRegion);

            viewModelOrganRegionJavaLangObjectNull = (viewModelOrganRegion) != (null);
            if (viewModelOrganRegionJavaLangObjectNull) {


                viewModelOrganRegionGet = viewModelOrganRegion.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // This stops the inverse listener's own writes from echoing back into the EditText.
            TextViewBindingAdapter.setText(this.editText, viewModelOrganRegionGet);
        }
        // Only the full-refresh bit attaches the watcher, so it is installed once after
        // construction or invalidateAll rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextChangeListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.organRegion
        flag 2 (0x4L): null
    flag mapping end*/
}
