/*
 * Gives typed access to the hh_select_dicom_upload_info layout's five check boxes, two linear
 * layouts and upload title, and to the ExamInfoViewModel they show. The inflate and bind factories
 * hand that layout id to the data binding library, which builds the concrete subclass. Overloads
 * without a component use the library default. setViewModel is left to the subclass, and
 * getViewModel only returns the stored field.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel;

public abstract class HhSelectDicomUploadInfoBinding extends ViewDataBinding {
  public final CheckBox checkOne;

  public final LinearLayout layoutOne;

  public final CheckBox checkTwo;

  public final CheckBox checkThree;

  public final CheckBox checkFour;

  public final CheckBox checkFive;

  public final LinearLayout layoutTwo;

  public final TextView uploadTitle;

  /**
   * Null until a subclass stores a view model.
   */
  @Bindable
  protected ExamInfoViewModel mViewModel;

  protected HhSelectDicomUploadInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkOne, LinearLayout layoutOne, CheckBox checkTwo,
      CheckBox checkThree, CheckBox checkFour, CheckBox checkFive, LinearLayout layoutTwo,
      TextView uploadTitle) {
    // The views are kept in final fields, so they stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkOne = checkOne;
    this.layoutOne = layoutOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.checkFour = checkFour;
    this.checkFive = checkFive;
    this.layoutTwo = layoutTwo;
    this.uploadTitle = uploadTitle;
  }

  public abstract void setViewModel(ExamInfoViewModel viewModel);

  public ExamInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters; the view is not added to it.
   */
  public static HhSelectDicomUploadInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomUploadInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HhSelectDicomUploadInfoBinding>inflateInternal(inflater, R.layout.hh_select_dicom_upload_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and gets no parent layout parameters.
   */
  public static HhSelectDicomUploadInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomUploadInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<HhSelectDicomUploadInfoBinding>inflateInternal(inflater, R.layout.hh_select_dicom_upload_info, null, false, component);
  }

  /**
   * The view must come from hh_select_dicom_upload_info for the cast to this type to hold.
   */
  public static HhSelectDicomUploadInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomUploadInfoBinding bind(View view,
      Object component) {
    return (HhSelectDicomUploadInfoBinding)bind(component, view, R.layout.hh_select_dicom_upload_info);
  }
}
