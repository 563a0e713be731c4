/*
 * Sets HHBroadcastView's marquee field to the view with id R.id.content and clears it on unbind.
 * The one-argument constructor searches inside the target itself. A second unbind throws
 * IllegalStateException.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHBroadcastView_ViewBinding implements Unbinder {
  private HHBroadcastView target;

  public HHBroadcastView_ViewBinding(HHBroadcastView target) {
    this(target, target);
  }

  public HHBroadcastView_ViewBinding(HHBroadcastView target, View source) {
    this.target = target;

    target.mContentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentText'", HHMarqueeTextView.class);
  }

  @Override
  public void unbind() {
    HHBroadcastView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentText = null;
  }
}
