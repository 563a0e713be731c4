/*
 * Binds the photo-with-text row to an ImageVoiceViewModel in both directions. The view model's
 * text and voiceLabel fill the EditText's content and hint, hasImages controls whether the
 * thumbnail is visible, and its click listener goes on the image view. Edits in the EditText flow
 * back into the text field through textandroidTextAttrChanged. Changes on either side set bits in
 * mDirtyFlags, and executeBindings applies only the updates those bits call for.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageVoiceViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoDemoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;

public class PhotoTextBindingImpl extends PhotoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The demo view is located by id into slot 5, so it keeps its tag while the tagged views
        // have theirs cleared.
        sViewsWithIds.put(R.id.demo, 5);
    }

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener textandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            //         is viewModel.text.set((java.lang.String) callbackArg_0)
            EditText mboundView2 = text;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel.text.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.text
            ObservableField<String> viewModelText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ImageVoiceViewModel viewModel = mViewModel;

            // The text typed in the EditText is written into viewModel.text only when both the
            // view model and that field are non-null; otherwise the edit stays only in the view.
            // The set call notifies local field 1, which sets bit 0x2 and schedules a rebind.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelText = viewModel.text;

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    viewModelText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The bits mean: 0x1 voiceLabel (the hint), 0x2 text, 0x4 hasImages, 0x8 view model replaced
     * or notified, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    private PhotoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are: 5 is the demo view, 2 the EditText, 3 the thumbnail, 0 and 1 the outer
        // and inner layouts, and 4 the clickable image view.
        super(bindingComponent, root, 4
                , (HHPhotoDemoView) bindings[5]
                , (EditText) bindings[2]
                , (HHThumbnailView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.text.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PhotoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 must cover the highest slot index that is read, which is 5 (the demo view).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside every mask in executeBindings (0x1a, 0x19, 0x18, 0x1c), so one
                // full invalidation refreshes every view and attaches the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 5 is accepted; any other id leaves the binding untouched and
            // returns false.
            if (5 == variableId) {
                setViewModel((ImageVoiceViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ImageVoiceViewModel ViewModel) {
        // Slot 3 follows the new view model, and a null argument unregisters it. Bit 0x8 then
        // forces the hint, text, visibility and click listener to be read again.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls: 0 voiceLabel, 1 text, 2
        // hasImages, 3 the view model. Each handler reacts only to fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((ImageVoiceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> viewModelHintObservableFieldJavaLangString, int fieldId) {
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
    private boolean onTextChanged(ObservableField<String> viewModelTextObservableFieldJavaLangString, int fieldId) {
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
    private boolean onFlagChanged(ObservableBoolean viewModelFlagObservableBoolean, int fieldId) {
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
    private boolean onViewModelChanged(ImageVoiceViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFlagViewVISIBLEViewGONE = 0;
        boolean viewModelFlagFieldGet = false;
        ImageVoiceViewModel viewModel = mViewModel;
        View.OnClickListener viewModelClickListener = null;
        String viewModelTextGet = null;
        String viewModelHintGet = null;

        // 0x1f covers all five dirty bits, so a pass with none of them set skips reading the view
        // model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<String> viewModelHint = null;
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.voiceLabel;
                        }
                        // Re-registering points slot 0's listener at the current view model's
                        // voiceLabel, so that changing the label updates the hint. A null field
                        // removes the listener.
                        updateRegistration(0, viewModelHint);
                        if (viewModelHint != null) {
                            viewModelHintGet = viewModelHint.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<String> viewModelText = null;
                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.text;
                        }
                        updateRegistration(1, viewModelText);
                        if (viewModelText != null) {
                            viewModelTextGet = viewModelText.get();
                        }
            }
            // Example: hasImages changing sets 0x4, and 0x4 & 0x1c is non-zero, so the flag is
            // read again. If the view model or flag is null, the value defaults to false and the
            // thumbnail gets View.GONE.
            if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableBoolean viewModelFlag = null;
                        if (viewModel != null) {
                            // read viewModel.flag
                            viewModelFlag = viewModel.hasImages;
                        }
                        updateRegistration(2, viewModelFlag);
                        if (viewModelFlag != null) {
                            viewModelFlagFieldGet = viewModelFlag.get();
                        }

                        if (viewModelFlagFieldGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }

                // read viewModel.flag ? View.VISIBLE : View.GONE
                viewModelFlagViewVISIBLEViewGONE = ((viewModelFlagFieldGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The click listener is reread only when the view model itself changed (0x8) or on a
            // full invalidation (0x10). Changes to individual fields leave it as it is.
            if ((dirtyFlags & 0x18L) != 0) {

                        // read viewModel != null ? viewModel.click : null
                        if (viewModel != null) {
                            // read viewModel.click
                            viewModelClickListener = viewModel.clickListener;
                        }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setOnClickListener(viewModelClickListener);
        }
        // Example: a change that comes from typing sets 0x2, and 0x2 & 0x1a is non-zero, so the
        // same text is written back into the EditText.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model or voiceLabel clears the hint.
            this.text.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only on a full invalidation, so it is installed once, on the
            // first pass after construction.
            TextViewBindingAdapter.setTextWatcher(this.text, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The thumbnail is shown when hasImages is true and otherwise removed from layout.
            this.thumbnail.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }
}
