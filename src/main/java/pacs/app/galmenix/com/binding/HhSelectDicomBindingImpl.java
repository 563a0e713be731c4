/*
 * Keeps the radios, DICOM info view, container and title in step with a DicomUploadViewModel.
 * setViewModel registers the model itself. Each pass of executeBindings registers the three
 * ObservableBoolean fields and the tips ObservableField, so a set() on any of them dirties one bit
 * through onFieldChange and schedules a rebind. executeBindings then recomputes only the groups
 * whose mask is hit and writes only those views. Click listeners, required and mustSubmit are not
 * observed and reach the screen only through a new model, a whole-model change event or
 * invalidateAll.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;
import pacs.app.galmenix.com.uikit.widget.HHRadioButton;

/**
 * Binds a DicomUploadViewModel: the three upload channels (skip, self, with the exam data) as the
 * three radios, the tips shown with the self upload. The skip radio hides when the DICOM must be
 * given (mustSubmit); the exam-data radio shows when the hospital has a clerk (required).
 * Local field N maps to dirty bit 1<<N. Slot 0 is selfUpload, 1 skipUpload, 2
 * dataUpload, 3 the view model and 4 tips. Bit 0x20 is a full invalidation. Each
 * observable's mask is its own bit plus 0x8 and 0x20, for example 0x29 for slot 0.
 */
public class HhSelectDicomBindingImpl extends HhSelectDicomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout radioContainer;

  private final HHRadioButton radioOne;

  private final HHRadioButton radioTwo;

  private final HHRadioButton radioThree;

  /**
   * Starts with all bits set so hasPendingBindings is true until the constructor's invalidateAll
   * leaves only 0x20.
   */
  private long mDirtyFlags = -1L;

  public HhSelectDicomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven views are mapped from their binding tags; no id table is used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HhSelectDicomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 5
        , (pacs.app.galmenix.com.conslulation.create.widget.HHDicomInfoView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.dicomInfo.setTag(null);
    this.radioContainer = (android.widget.LinearLayout) bindings[0];
    this.radioContainer.setTag(null);
    this.radioOne = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[1];
    this.radioOne.setTag(null);
    this.radioTwo = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[2];
    this.radioTwo.setTag(null);
    this.radioThree = (pacs.app.galmenix.com.uikit.widget.HHRadioButton) bindings[3];
    this.radioThree.setTag(null);
    this.container.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // The first pass covers every group, so with no view model radioOne stays visible, while
    // radioThree, container and dicomInfo are GONE and nothing is checked.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Variable id 5 is the only one accepted; any other id returns false.
    if (5 == variableId) {
      setViewModel((DicomUploadViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DicomUploadViewModel ViewModel) {
    // Registering first moves the listener off any earlier model, so change events from a replaced
    // model no longer reach this binding.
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
    // The slot picks the handler: slot 0 goes to onFirstBooleanChanged, slot 1 to
    // onSecondBooleanChanged, slot 2 to onThirdBooleanChanged. An unknown slot returns false,
    // which requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onFirstBooleanChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onSecondBooleanChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onThirdBooleanChanged((ObservableBoolean) object, fieldId);
      case 3 :
        return onViewModelChanged((DicomUploadViewModel) object, fieldId);
      case 4 :
        return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onFirstBooleanChanged(ObservableBoolean observable, int fieldId) {
    // Only field id 0, which an ObservableBoolean sends on set(), marks bit 0x1; other ids return
    // false and schedule nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onSecondBooleanChanged(ObservableBoolean observable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onThirdBooleanChanged(ObservableBoolean observable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onViewModelChanged(DicomUploadViewModel viewModel, int fieldId) {
    // Field id 0 is a whole-model change. It sets 0x8, which every group's mask includes, so the
    // whole screen is re-read. A change event for a single named property returns false here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onTextChanged(ObservableField<java.lang.String> observable, int fieldId) {
    // Bit 0x10 only hits the 0x38 group, so a tips change rewrites just the title.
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
    // Reading and clearing happen under one lock, so a set() during this pass adds a fresh bit and
    // causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DicomUploadViewModel viewModel = mViewModel;
    ObservableBoolean viewModelSecondOptionChecked = null;
    ObservableBoolean viewModelFirstOptionChecked = null;
    ObservableBoolean viewModelThirdOptionChecked = null;
    ObservableField<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGet = null;
    android.view.View.OnClickListener viewModelFirstOptionClick = null;
    android.view.View.OnClickListener viewModelSecondOptionClick = null;
    android.view.View.OnClickListener viewModelThirdOptionClick = null;
    boolean viewModelShowThirdOption = false;
    boolean viewModelHideFirstOption = false;
    int viewModelShowThirdOptionViewVISIBLEViewGONE = 0;
    int viewModelHideFirstOptionViewGONEViewVISIBLE = 0;
    boolean viewModelSecondOptionCheckedGet = false;
    int viewModelSecondOptionCheckedGetViewVISIBLEViewGONE = 0;
    boolean viewModelFirstOptionCheckedGet = false;
    boolean viewModelThirdOptionCheckedGet = false;
    int viewModelThirdOptionCheckedGetViewVISIBLEViewGONE = 0;

    // Example: after skipUpload.set(true) only 0x2 is dirty. The 0x2a group re-reads skipUpload,
    // re-registers slot 1 and checks radioOne, while the other groups are skipped.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Click listeners, required and mustSubmit are plain fields. They are re-read
        // only for a new view model or a full invalidation (0x28).
        if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selfClickListener
                    viewModelSecondOptionClick = viewModel.selfClickListener;
                    // read viewModel.required
                    viewModelShowThirdOption = viewModel.required;
                    // read viewModel.mustSubmit
                    viewModelHideFirstOption = viewModel.mustSubmit;
                    // read viewModel.skipClickListener
                    viewModelFirstOptionClick = viewModel.skipClickListener;
                    // read viewModel.dataClickListener
                    viewModelThirdOptionClick = viewModel.dataClickListener;
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(viewModelShowThirdOption) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(viewModelHideFirstOption) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.required ? View.VISIBLE : View.GONE
                viewModelShowThirdOptionViewVISIBLEViewGONE = ((viewModelShowThirdOption) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.mustSubmit ? View.GONE : View.VISIBLE
                viewModelHideFirstOptionViewGONEViewVISIBLE = ((viewModelHideFirstOption) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selfUpload
                    viewModelSecondOptionChecked = viewModel.selfUpload;
                }
                // Re-registering on each pass of this group follows a replaced observable: the old
                // one is dropped and the new one listened to, and a null clears slot 0.
                updateRegistration(0, viewModelSecondOptionChecked);


                // A null observable leaves the value false, so radioTwo is unchecked and container
                // is GONE.
                if (viewModelSecondOptionChecked != null) {
                    // read viewModel.selfUpload.get()
                    viewModelSecondOptionCheckedGet = viewModelSecondOptionChecked.get();
                }
            if((dirtyFlags & 0x29L) != 0) {
                if(viewModelSecondOptionCheckedGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // read viewModel.selfUpload.get() ? View.VISIBLE : View.GONE
                viewModelSecondOptionCheckedGetViewVISIBLEViewGONE = ((viewModelSecondOptionCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.skipUpload
                    viewModelFirstOptionChecked = viewModel.skipUpload;
                }
                // Slot 1 gets the same re-registration, so set() on the current skipUpload keeps
                // reaching onSecondBooleanChanged.
                updateRegistration(1, viewModelFirstOptionChecked);


                if (viewModelFirstOptionChecked != null) {
                    // read viewModel.skipUpload.get()
                    viewModelFirstOptionCheckedGet = viewModelFirstOptionChecked.get();
                }
            if((dirtyFlags & 0x2aL) != 0) {
                if(viewModelFirstOptionCheckedGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataUpload
                    viewModelThirdOptionChecked = viewModel.dataUpload;
                }
                // Slot 2 likewise; a null dataUpload leaves radioThree unchecked and dicomInfo
                // GONE.
                updateRegistration(2, viewModelThirdOptionChecked);


                if (viewModelThirdOptionChecked != null) {
                    // read viewModel.dataUpload.get()
                    viewModelThirdOptionCheckedGet = viewModelThirdOptionChecked.get();
                }
            if((dirtyFlags & 0x2cL) != 0) {
                if(viewModelThirdOptionCheckedGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // read viewModel.dataUpload.get() ? View.VISIBLE : View.GONE
                viewModelThirdOptionCheckedGetViewVISIBLEViewGONE = ((viewModelThirdOptionCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTitle = viewModel.tips;
                }
                // A null tips field leaves the text null.
                updateRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.tips.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
    }
    // Each group of views is written only when one of its bits is dirty. For example, a lone
    // change to dataUpload (0x4) reaches this block but not the 0x28 one.
    if ((dirtyFlags & 0x2cL) != 0) {

      this.dicomInfo.setVisibility(viewModelThirdOptionCheckedGetViewVISIBLEViewGONE);
      CompoundButtonBindingAdapter.setChecked(this.radioThree, viewModelThirdOptionCheckedGet);
    }
    // Listeners and two visibilities are written together because all come from the plain fields
    // read in the 0x28 group.
    if ((dirtyFlags & 0x28L) != 0) {

      // A null model passes null listeners, which removes any listeners set earlier.
      this.radioOne.setOnClickListener(viewModelFirstOptionClick);
      // mustSubmit true hides radioOne and required true shows radioThree; with both false,
      // radioOne is visible and radioThree is GONE.
      this.radioOne.setVisibility(viewModelHideFirstOptionViewGONEViewVISIBLE);
      this.radioTwo.setOnClickListener(viewModelSecondOptionClick);
      this.radioThree.setVisibility(viewModelShowThirdOptionViewVISIBLEViewGONE);
      this.radioThree.setOnClickListener(viewModelThirdOptionClick);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.radioOne, viewModelFirstOptionCheckedGet);
    }
    // radioTwo's check and container's visibility both follow the selfUpload value read in this
    // pass.
    if ((dirtyFlags & 0x29L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.radioTwo, viewModelSecondOptionCheckedGet);
      this.container.setVisibility(viewModelSecondOptionCheckedGetViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
    }
  }
}
