/*
 * Links HHSelectDicomView's info view and tip text to the ids dicom_info and tips, and nulls both
 * on unbind. Unbinding twice throws IllegalStateException.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHSelectDicomView_ViewBinding implements Unbinder {
  private HHSelectDicomView target;

  public HHSelectDicomView_ViewBinding(HHSelectDicomView target) {
    this(target, target);
  }

  public HHSelectDicomView_ViewBinding(HHSelectDicomView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw at bind time and names the field.
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.dicom_info, "field 'mInfoView'", HHDicomInfoView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HHSelectDicomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at once.
    this.target = null;

    target.mInfoView = null;
    target.mTips = null;
  }
}
