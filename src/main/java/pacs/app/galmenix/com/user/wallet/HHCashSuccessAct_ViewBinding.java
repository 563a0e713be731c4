/*
 * Connects HHCashSuccessAct to its layout. It assigns the toolbar field and makes the success
 * button call onSuccess through a debouncing listener. unbind nulls the toolbar and detaches the
 * listener. It throws if called after the bindings are already cleared.
 */
package pacs.app.galmenix.com.user.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHCashSuccessAct_ViewBinding implements Unbinder {
  private HHCashSuccessAct target;

  private View successView;

  public HHCashSuccessAct_ViewBinding(HHCashSuccessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHCashSuccessAct_ViewBinding(final HHCashSuccessAct target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The button itself is not a field on the activity, so it is kept in successView for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.success, "method 'onSuccess'");
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    HHCashSuccessAct target = this.target;
    // This guard makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    successView.setOnClickListener(null);
    successView = null;
  }
}
