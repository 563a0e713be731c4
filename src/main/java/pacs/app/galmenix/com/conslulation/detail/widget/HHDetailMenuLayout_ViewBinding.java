/*
 * Finds the menu layout's grid by id, assigns it to the field, and nulls it again on unbind.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHDetailMenuLayout_ViewBinding implements Unbinder {
  private HHDetailMenuLayout target;

  @UiThread
  public HHDetailMenuLayout_ViewBinding(HHDetailMenuLayout target) {
    // Searches the view's own tree for the grid.
    this(target, target);
  }

  @UiThread
  public HHDetailMenuLayout_ViewBinding(HHDetailMenuLayout target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a GridLayout.
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mMenuLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    HHDetailMenuLayout target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuLayout = null;
  }
}
