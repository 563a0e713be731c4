/*
 * Fills the user header from a DoctorInfoViewModel. Two observable fields, hospital and
 * departmentAndTitle, are registered in slots 0 and 1 and feed nameView and phoneView. doctorName,
 * notNormal and onEditClick are plain reads that set titleText, actionView's visibility and
 * actionView's click handler. Changes to the two observables rebind on their own, while the plain
 * values are re-read only after setViewModel or invalidateAll.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.textView.HHBoldTextView;
import pacs.app.galmenix.com.user.viewModel.DoctorInfoViewModel;

public class UserHeaderBindingImpl extends UserHeaderBinding {

    /**
     * The views found by id land at indexes 5 and 6 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_box, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }
    private final RelativeLayout iconBox;
    private final TextView nameView;
    private final TextView phoneView;

    public UserHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 7 views: the root at index 0, the tagged bound views at 1 to 4 and
        // the id-listed views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed slots, one for each registered ObservableField. Array indexes map
        // as 2 actionView, 6 avatar, 5 headerLayout and 1 titleText.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (HHBoldTextView) bindings[1]
            );
        this.actionView.setTag(null);
        this.iconBox = (RelativeLayout) bindings[0];
        this.iconBox.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[4];
        this.phoneView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because every test mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        if (5 == variableId) {
            setViewModel((DoctorInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DoctorInfoViewModel ViewModel) {
        // The model is only stored, not registered, so nothing on it is observed except its two
        // fields, which are picked up on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new model refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 for hospital
        // and 1 for departmentAndTitle.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField sends, sets the bit. Returning
        // true asks for a rebind.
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
    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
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
            // The snapshot and clear happen under the lock, so a change during the pass sets a new
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        int viewModelNotNormalViewVisibleViewGone = 0;
        DoctorInfoViewModel viewModel = mViewModel;
        String viewModelSubtitleGet = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelDoctorName = null;
        boolean viewModelNotNormal = false;
        ObservableField<String> viewModelSubtitle = null;
        View.OnClickListener viewModelOnEditClick = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd means title bit, model or all. Re-registering follows a replaced hospital
                // field, and a null model clears slot 0 and gives nameView null text.
                if ((dirtyFlags & 0xdL) != 0) {
                        viewModelTitle = viewModel != null ? viewModel.hospital : null;

                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                // 0xe means subtitle bit, model or all. The departmentAndTitle text goes to
                // phoneView.
                if ((dirtyFlags & 0xeL) != 0) {
                        viewModelSubtitle = viewModel != null ? viewModel.departmentAndTitle : null;

                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }

                // 0xc means model or all only, since these three are plain fields with no
                // listener. When notNormal is true, actionView shows with onEditClick; when it is
                // false, actionView is hidden. A null model hides actionView, removes its handler
                // and gives titleText null text.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelNotNormal = viewModel.notNormal;
                            viewModelOnEditClick = viewModel.onEditClick;
                            viewModelDoctorName = viewModel.doctorName;
                        }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(viewModelNotNormal) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        viewModelNotNormalViewVisibleViewGone = ((viewModelNotNormal) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionView.setOnClickListener(viewModelOnEditClick);
            this.actionView.setVisibility(viewModelNotNormalViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.titleText, viewModelDoctorName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.phoneView, viewModelSubtitleGet);
        }
    }
    // dirty flag bits: 0x1 title, 0x2 subtitle, 0x4 viewModel, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
