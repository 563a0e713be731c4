/*
 * Butter Knife binding that fills HHScanAct's notify view and toolbar fields from its views and
 * clears them on unbind.
 */
package pacs.app.galmenix.com.qr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class HHScanAct_ViewBinding implements Unbinder {
  private HHScanAct target;

  public HHScanAct_ViewBinding(HHScanAct target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HHScanAct_ViewBinding(HHScanAct target, View source) {
    this.target = target;

    // Both views are required, so binding throws if the layout lacks either id.
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'mNotifyView'", HHNotifyView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HHScanAct target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotifyView = null;
    target.mToolbar = null;
  }
}
