/*
 * Looks up the icon, name and description children of an HHAvCallProfileView and stores them in
 * its fields; unbind sets those fields back to null.
 */
package pacs.app.galmenix.com.avchat.wiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHAvCallProfileView_ViewBinding implements Unbinder {
  private HHAvCallProfileView target;

  public HHAvCallProfileView_ViewBinding(HHAvCallProfileView target) {
    // With one argument the view is its own source, so the lookups search its own children.
    this(target, target);
  }

  public HHAvCallProfileView_ViewBinding(HHAvCallProfileView target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HHAvCallProfileView target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDes = null;
  }
}
