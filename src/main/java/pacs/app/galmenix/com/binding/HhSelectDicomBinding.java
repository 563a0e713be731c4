/*
 * Gives typed access to the hh_select_dicom layout's DICOM info view, container and title, and to
 * the DicomUploadViewModel they display. The static factories pass that layout id to the data
 * binding library and return the concrete subclass it builds. When no component is given, they use
 * the library's default component. That subclass implements setViewModel.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHDicomInfoView;

public abstract class HhSelectDicomBinding extends ViewDataBinding {
  public final HHDicomInfoView dicomInfo;

  public final LinearLayout container;

  public final TextView title;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected DicomUploadViewModel mViewModel;

  protected HhSelectDicomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HHDicomInfoView dicomInfo, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dicomInfo = dicomInfo;
    this.container = container;
    this.title = title;
  }

  public abstract void setViewModel(DicomUploadViewModel viewModel);

  public DicomUploadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; the view is not added to
   * it.
   */
  public static HhSelectDicomBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HhSelectDicomBinding>inflateInternal(inflater, R.layout.hh_select_dicom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is attached nowhere and gets no parent layout parameters.
   */
  public static HhSelectDicomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<HhSelectDicomBinding>inflateInternal(inflater, R.layout.hh_select_dicom, null, false, component);
  }

  public static HhSelectDicomBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HhSelectDicomBinding bind(View view, Object component) {
    // Expects a view inflated from hh_select_dicom; the cast relies on the library building this
    // binding type for that layout.
    return (HhSelectDicomBinding)bind(component, view, R.layout.hh_select_dicom);
  }
}
