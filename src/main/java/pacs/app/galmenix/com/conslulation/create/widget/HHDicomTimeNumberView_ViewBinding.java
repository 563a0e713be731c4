/*
 * Binds HHDicomTimeNumberView by finding its date label, number field and time_layout area.
 * time_layout gets a debounced click listener and a long-click listener, both forwarding to
 * target. unbind nulls the fields and detaches both listeners.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHDicomTimeNumberView_ViewBinding implements Unbinder {
  private HHDicomTimeNumberView target;

  private View timeLayoutView;

  /**
   * The view is used as its own source for the lookups.
   */
  public HHDicomTimeNumberView_ViewBinding(HHDicomTimeNumberView target) {
    this(target, target);
  }

  public HHDicomTimeNumberView_ViewBinding(final HHDicomTimeNumberView target, View source) {
    this.target = target;

    View view;
    target.mDateLabel = Utils.findRequiredViewAsType(source, R.id.date_label, "field 'mDateLabel'", TextView.class);
    target.mDicomNumber = Utils.findRequiredViewAsType(source, R.id.dicom_number, "field 'mDicomNumber'", EditText.class);
    // One lookup serves the field and both listeners, and the message names all three uses in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout', method 'onClick', and method 'longClick'");
    target.mTimeLayout = view;
    // A separate reference is kept so unbind can still detach the listeners after the target's
    // field is nulled.
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The value from target.longClick decides whether the long press counts as consumed.
        return target.longClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HHDicomTimeNumberView target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateLabel = null;
    target.mDicomNumber = null;
    target.mTimeLayout = null;

    timeLayoutView.setOnClickListener(null);
    timeLayoutView.setOnLongClickListener(null);
    timeLayoutView = null;
  }
}
