/*
 * Fills the four child-view fields of a HHDicomWindowView by id and clears them on unbind,
 * implementing ButterKnife's Unbinder. The one-argument constructor searches the target itself.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;

public class HHDicomWindowView_ViewBinding implements Unbinder {
  private HHDicomWindowView target;

  public HHDicomWindowView_ViewBinding(HHDicomWindowView target) {
    this(target, target);
  }

  public HHDicomWindowView_ViewBinding(HHDicomWindowView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mParamView = Utils.findRequiredViewAsType(source, R.id.param_view, "field 'mParamView'", HHDicomParamView.class);
    target.mDicomView = Utils.findRequiredViewAsType(source, R.id.dicom_view, "field 'mDicomView'", HHDicomView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingView'", HHDicomLoadingView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mySeekBar, "field 'mSeekBar'", VerticalSeekBar.class);
  }

  @Override
  public void unbind() {
    HHDicomWindowView target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParamView = null;
    target.mDicomView = null;
    target.mLoadingView = null;
    target.mSeekBar = null;
  }
}
