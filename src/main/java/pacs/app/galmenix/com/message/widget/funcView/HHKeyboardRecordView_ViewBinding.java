/*
 * Assigns HHKeyboardRecordView's mStartView from R.id.start_layout and wires R.id.start so a click
 * calls target.recordClick. Unbind clears the field and detaches the click listener. The
 * one-argument constructor uses the view itself as the search root.
 */
package pacs.app.galmenix.com.message.widget.funcView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHKeyboardRecordView_ViewBinding implements Unbinder {
  private HHKeyboardRecordView target;

  private View startButton;

  @UiThread
  public HHKeyboardRecordView_ViewBinding(HHKeyboardRecordView target) {
    this(target, target);
  }

  @UiThread
  public HHKeyboardRecordView_ViewBinding(HHKeyboardRecordView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, so the layout must contain both start_layout
    // and start.
    target.mStartView = Utils.findRequiredView(source, R.id.start_layout, "field 'mStartView'");
    View view;
    view = Utils.findRequiredView(source, R.id.start, "method 'recordClick'");
    // The button is kept so unbind can remove its listener later.
    startButton = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives before the previous one
    // has been handled, so a fast double tap calls recordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HHKeyboardRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartView = null;

    // Detaching the listener drops the anonymous handler's hold on target, so the view can be
    // released after unbind.
    startButton.setOnClickListener(null);
    startButton = null;
  }
}
