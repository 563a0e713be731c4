/*
 * Binds the consultation feedback screen to a FeedbackViewModel with the Android data binding
 * library: the view model's click listener goes on the image view, its hasImages flag drives the
 * thumbnail's visibility, and its feedbackText field is kept in two-way sync with the content
 * EditText. Property callbacks and setViewModel only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and re-reads only the
 * values whose bits are set. Every mask tested in executeBindings includes bit 0x8, so
 * invalidateAll refreshes all views.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;
import pacs.app.galmenix.com.conslulation.reply.feedback.FeedbackViewModel;

public class FeedbackBinding extends ActivityConsultationFeedbackBinding {

    /**
     * No included layouts; sViewsWithIds lists the views found by id rather than by binding tag,
     * here the toolbar at slot 4 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    private final ImageView imageView;
    private final LinearLayout container;

    /**
     * Inverse half of the two-way text binding: runs when the user edits contentEdit and copies
     * its text into viewModel.feedbackText, doing nothing while the view model or that field is
     * null.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackText.get()
            //         is viewModel.feedbackText.set((java.lang.String.valueOf(contentEdit.getText())))
            String contentEditSetFeedbackText = TextViewBindingAdapter.getTextString(contentEdit);
            // viewModel.feedbackText != null
            boolean viewModelFeedbackTextJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = FeedbackBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFeedbackTextJavaLangObjectNull = ((viewModel.feedbackText) != (null));
                if (viewModelFeedbackTextJavaLangObjectNull) {


                    viewModel.feedbackText.set(((String) contentEditSetFeedbackText));
                }
            }
        }
    };
    private final EditText contentEdit;


    /**
     * Starts with every bit set, though the constructor's invalidateAll immediately replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    private FeedbackBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 3
                , (Toolbar) bindings[4]
                , (HHThumbnailView) bindings[1]
        );
        // The slots follow the layout: 0 container, 1 thumbnail (handed to the base class), 2
        // image view, 3 content edit, 4 toolbar; clearing the tags removes the markers mapBindings
        // used to find these views.
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        imageView = (ImageView) bindings[2];
        imageView.setTag(null);
        contentEdit = (EditText) bindings[3];
        contentEdit.setTag(null);
        thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: only bit 0x8 is set, yet it lies in every mask
            // executeBindings tests, so the next pass re-reads every value and also installs the
            // text watcher, which no other bit triggers.
            mDirtyFlags = 0x8l;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the id of the "viewModel" variable
        if (5 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FeedbackViewModel ViewModel) {
        // Slot 2 makes the binding listen to the view model itself, replacing any registration on
        // a previous model; bit 0x4 then makes the next pass re-read the click listener, hasImages
        // and feedbackText, since 0x4 lies in masks 0xc, 0xd and 0xe.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 hasImages, 1 feedbackText, 2
        // view model); each handler sets its bit only for fieldId 0 and returns false for any
        // other id, so those changes mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelChanged((FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean FlagObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onContentChanged(ObservableField<String> ContentObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(FeedbackViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int flagSetFlagViewVISIBLEViewGONE = 0;
        boolean flagGet = false;
        String contentGet = null;
        View.OnClickListener clickListener = null;
        ObservableBoolean flag = null;
        synchronized(this) {
            // Taking the bits and zeroing them under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> content = null;
        FeedbackViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfl) != 0) {

                if ((dirtyFlags & 0xcl) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clickListener
                        clickListener = viewModel.clickListener;
                    }
                }
                // Mask 0xd covers hasImages, the view model or a full refresh; for example a
                // hasImages change alone sets 0x1, so only this block and the thumbnail visibility
                // run.
                if ((dirtyFlags & 0xdl) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasImages
                        flag = viewModel.hasImages;
                    }
                    // Re-registering slot 0 moves the listener to whichever ObservableBoolean the
                    // model now holds, or drops it when that is null.
                    this.updateRegistration(0, flag);
                    if (flag != null) {
                        // read viewModel.hasImages.get()
                        flagGet = flag.get();
                    }
                    if ((dirtyFlags & 0xdl) != 0) {
                        if(flagGet) {
                                dirtyFlags |= 0x20l;
                        }
                        else {
                                dirtyFlags |= 0x10l;
                        }
                    }
                // read flag.get() ? View.VISIBLE : View.GONE
                flagSetFlagViewVISIBLEViewGONE = ((flagGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xel) != 0) {
                    if (viewModel != null) {
                        // read viewModel.feedbackText
                        content = viewModel.feedbackText;
                    }
                    this.updateRegistration(1, content);
                    if (content != null) {
                        // read viewModel.feedbackText.get()
                        contentGet = content.get();
                    }
                }
        }


        if ((dirtyFlags & 0xcl) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xel) != 0) {

            TextViewBindingAdapter.setText(this.contentEdit, contentGet);
        }
        if ((dirtyFlags & 0x8l) != 0) {

            // Runs only when bit 0x8 is set, that is after invalidateAll, not on model or text
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
        if ((dirtyFlags & 0xdl) != 0) {

            this.thumbnail.setVisibility(flagSetFlagViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1l): viewModel.hasImages
        flag 1 (0x2l): viewModel.feedbackText
        flag 2 (0x4l): viewModel
        flag 3 (0x8l): null
        flag 4 (0x10l): viewModel.hasImages.get() is false
        flag 5 (0x20l): viewModel.hasImages.get() is true
    flag mapping end*/
}
