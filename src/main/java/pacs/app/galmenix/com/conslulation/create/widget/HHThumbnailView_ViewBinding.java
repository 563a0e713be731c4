/*
 * Links HHThumbnailView's three image slots to the ids top, center and bottom, and clears them on
 * unbind. Each lookup throws if the id is missing or the view is not an ImageView. A second unbind
 * throws IllegalStateException because the first one clears the target.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHThumbnailView_ViewBinding implements Unbinder {
  private HHThumbnailView target;

  public HHThumbnailView_ViewBinding(HHThumbnailView target) {
    // Searches within the target, since the inflated layout was added to it as a child.
    this(target, target);
  }

  public HHThumbnailView_ViewBinding(HHThumbnailView target, View source) {
    this.target = target;

    target.mTopImageView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopImageView'", ImageView.class);
    target.mCenterImageView = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenterImageView'", ImageView.class);
    target.mBottomImageView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HHThumbnailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a refresh would throw NullPointerException on the null slots, so no reload may
    // follow unbind.
    target.mTopImageView = null;
    target.mCenterImageView = null;
    target.mBottomImageView = null;
  }
}
