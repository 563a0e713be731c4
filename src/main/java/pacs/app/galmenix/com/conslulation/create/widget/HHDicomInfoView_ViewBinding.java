/*
 * Binds HHDicomInfoView by finding time_layout into mTimeLayout and sending add_more clicks to
 * target.onClick through a debounced listener; unbind releases both.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHDicomInfoView_ViewBinding implements Unbinder {
  private HHDicomInfoView target;

  private View addMoreView;

  public HHDicomInfoView_ViewBinding(HHDicomInfoView target) {
    // The view is used as its own source for the lookups.
    this(target, target);
  }

  public HHDicomInfoView_ViewBinding(final HHDicomInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field or method that
    // needed it.
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_more, "method 'onClick'");
    addMoreView = view;
    // A debounced listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HHDicomInfoView target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLayout = null;

    addMoreView.setOnClickListener(null);
    addMoreView = null;
  }
}
