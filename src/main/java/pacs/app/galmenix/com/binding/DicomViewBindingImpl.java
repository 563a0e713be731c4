/*
 * Binds a DicomWindowViewModel to the DICOM viewer layout. The view model's loading flag sets the
 * visibility of one text view, and the file-name count sets the vertical seek bar's maximum. Its
 * play index sets the bar's progress, and its position text fills the position label. A new view
 * model, or a change reported by one of its observables, only ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers listeners on the current observables and writes only the views whose bits were set.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

/**
 * Binds a DicomWindowViewModel to the DICOM viewer layout. Dirty bits: 0x1 loading, 0x2 playIndex, 0x4
 * positionText, 0x8 the view model itself, 0x10 invalidate-all. Each view setter runs only when
 * one of its own bits is set.
 */
public class DicomViewBindingImpl extends DicomViewBinding {

    /**
     * Null because the layout has no included sub-layouts with bindings of their own, so
     * mapBindings has nothing to descend into.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and stored at indices 4 to 7 of the
        // bindings array; indices 0 to 3 are the views carrying expressions, found by their layout
        // tags.
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.dicom_view, 5);
        sViewsWithIds.put(R.id.param_view, 6);
        sViewsWithIds.put(R.id.slider_layout, 7);
    }

    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    // State field.
    private long mDirtyFlags = -1;

    public DicomViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the four tagged views (0 to 3) and the four id-mapped ones (4 to 7);
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DicomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of listener slots: loading, playIndex, positionText and the view
        // model itself, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (HHDicomView) bindings[5]
                , (HHDicomLoadingView) bindings[4]
                , (VerticalSeekBar) bindings[3]
                , (HHDicomParamView) bindings[6]
                , (VerticalSeekBarWrapper) bindings[7]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.seekBar.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x10, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x10 alone passes every mask tested in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still owes the views an update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the only one this layout accepts; any other id returns false so the
        // caller can tell the value was not taken.
        if (5 == variableId) {
            setViewModel((DicomWindowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DicomWindowViewModel ViewModel) {
        // Moves listener slot 3 onto the new view model, so a whole-object change it reports lands
        // in onChangeViewModel; the 0x8 bit then makes executeBindings re-read every field from
        // the new object.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case sets that slot's dirty
        // bit and returns true to request a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPlayIndex((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelPositionText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModel((DicomWindowViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableBoolean reports from set, marks the
        // loading bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayIndex(ObservableInt ViewModelPlayIndex, int fieldId) {
        // Same rule as for loading: fieldId 0 from the ObservableInt sets the play-index bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPositionText(ObservableField<String> ViewModelPositionText, int fieldId) {
        // Same rule: fieldId 0 from the ObservableField sets the position-text bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DicomWindowViewModel ViewModel, int fieldId) {
        // A notifyChange on the whole view model sets the same 0x8 bit as replacing it, which is
        // the only way the non-observable fileNames list gets re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a change arriving while views are
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DicomWindowViewModel viewModel = mViewModel;
        ArrayList<String> viewModelFileNames = null;
        int viewModelLoadingVisibility;
        int viewModelPlayIndexGet;
        String viewModelPositionTextGet;
        int viewModelFileNamesSizeMinusOne;

        // 0x1f covers every input bit; with none set, all outputs keep their defaults and no view
        // setter below runs.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is loading, view model or invalidate-all: the visibility must be recomputed
            // when the flag changes or when the object holding it is replaced.
            long loadingDirty = dirtyFlags & 0x19L;
            if (loadingDirty != 0L) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                // Re-registering slot 0 on the current observable moves the listener off a
                // replaced view model's flag.
                updateRegistration(0, viewModelLoading);

                boolean viewModelLoadingGet;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    // A missing view model or flag counts as not loading, which hides the text
                    // view.
                    viewModelLoadingGet = false;
                }
                if (loadingDirty != 0L) {
                    dirtyFlags |= viewModelLoadingGet ? 0x40L : 0x20L;
                }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelLoadingVisibility = 0;
            }
            // 0x1a is play index, view model or invalidate-all; a missing index reads as 0.
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableInt viewModelPlayIndex;
                if (viewModel != null) {
                    // read viewModel.playIndex
                    viewModelPlayIndex = viewModel.playIndex;
                } else {
                    viewModelPlayIndex = null;
                }
                updateRegistration(1, viewModelPlayIndex);

                if (viewModelPlayIndex != null) {
                    viewModelPlayIndexGet = viewModelPlayIndex.get();
                } else {
                    viewModelPlayIndexGet = 0;
                }
            } else {
                viewModelPlayIndexGet = 0;
            }
            // 0x1c is position text, view model or invalidate-all; a missing text reads as null.
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField<String> viewModelPositionText;
                if (viewModel != null) {
                    // read viewModel.positionText
                    viewModelPositionText = viewModel.positionText;
                } else {
                    viewModelPositionText = null;
                }
                updateRegistration(2, viewModelPositionText);

                if (viewModelPositionText != null) {
                    // read viewModel.positionText.get()
                    viewModelPositionTextGet = viewModelPositionText.get();
                } else {
                    viewModelPositionTextGet = null;
                }
            } else {
                viewModelPositionTextGet = null;
            }
            // fileNames has no listener slot, so only the view-model bit or invalidate-all (0x18)
            // re-reads it; edits to the list appear only after the view model is replaced or
            // reports notifyChange.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.fileNames
                    viewModelFileNames = viewModel.fileNames;
                }

                // read viewModel.fileNames.size() - 1
                viewModelFileNamesSizeMinusOne = (viewModelFileNames != null ? viewModelFileNames.size() : 0) - 1;
            } else {
                viewModelFileNamesSizeMinusOne = 0;
            }
        } else {
            viewModelPositionTextGet = null;
            viewModelLoadingVisibility = 0;
            viewModelFileNamesSizeMinusOne = 0;
            viewModelPlayIndexGet = 0;
        }
        // Each setter checks the same mask that computed its value, so a default from an unvisited
        // branch never reaches a view.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView1.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // setMax runs before setProgress so that, when the list grows in the same pass, an
            // index beyond the old maximum is not clamped by the seek bar.
            this.seekBar.setMax(viewModelFileNamesSizeMinusOne);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelPlayIndexGet);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.positionText, viewModelPositionTextGet);
        }
    }
}
