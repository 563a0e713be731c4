/*
 * Fills a title, a subtitle and the visibility of optionalView from one HHTextItem. The item's
 * text, hint and required values are read as plain fields, not observables, so nothing is
 * registered and onFieldChange never requests work. The views change only when setTypeViewModel or
 * invalidateAll sets a dirty bit and executeBindings runs. Both bits select the same single
 * branch, so every pass rewrites all three views.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemInfoBindingImpl extends ItemInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view carries a binding tag, so no id lookup is needed and mapBindings fills its
        // slots from the tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView optionalView;
    @NonNull
    private final pacs.app.galmenix.com.uikit.widget.textView.HHBoldTextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    // General
    private long mDirtyFlags = -1L;

    public ItemInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, in order: the root layout, optionalView, titleText and subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 0 observable slots, because no bound value here is observable.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionalView = (android.widget.TextView) bindings[1];
        this.optionalView.setTag(null);
        this.titleText = (pacs.app.galmenix.com.uikit.widget.textView.HHBoldTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets 0x2 in place of the initial all-ones mask, so the first pass fills all views even
        // if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 3, the typeViewModel variable, is handled; any other id returns false.
        boolean variableSet = true;
        // 3 is the id of the typeViewModel variable
        if (3 == variableId) {
            setTypeViewModel((pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeViewModel(@Nullable pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem TypeViewModel) {
        // There is no updateRegistration here. The item is stored as it is, and later changes to
        // its fields are not shown until this setter or invalidateAll runs again.
        this.mTypeViewModel = TypeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered and no slot can call back.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during this pass leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // typeViewModel
        pacs.app.galmenix.com.conslulation.create.viewModel.HHTextItem typeViewModel = mTypeViewModel;
        // typeViewModel.hint
        java.lang.String typeViewModelHint = null;
        // typeViewModel != null
        boolean typeViewModelJavaLangObjectNull = false;
        // typeViewModel.text
        java.lang.String typeViewModelText = null;
        int typeViewModelRequiredViewVISIBLEViewGONE = 0;
        // typeViewModel.required
        boolean typeViewModelRequired = false;

        // 0x3 is the typeViewModel or invalidateAll bit; either one rebuilds all three values.
        if ((dirtyFlags & 0x3L) != 0) {



                // read typeViewModel != null
                typeViewModelJavaLangObjectNull = (typeViewModel) != (null);
            // A null item leaves hint and text null and required false, so the text views are
            // cleared and optionalView is hidden.
            if (typeViewModelJavaLangObjectNull) {


                typeViewModelHint = typeViewModel.hint;
                typeViewModelText = typeViewModel.text;
                typeViewModelRequired = typeViewModel.required;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (typeViewModelRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read typeViewModel.required ? View.VISIBLE : View.GONE
                typeViewModelRequiredViewVISIBLEViewGONE = ((typeViewModelRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.optionalView.setVisibility(typeViewModelRequiredViewVISIBLEViewGONE);
            // titleText takes text and subtitleText takes hint; a null value clears the shown
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, typeViewModelText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, typeViewModelHint);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): typeViewModel
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): typeViewModel.required ? View.VISIBLE : View.GONE
        flag 3 (0x8L): typeViewModel.required ? View.VISIBLE : View.GONE
    flag mapping end*/
}
