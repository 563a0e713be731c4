/*
 * Fills the three container fields of HHAVChatSurface from a root view and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing from the layout or its view has the
 * wrong type. The quoted field name is used only in that exception's message.
 */
package pacs.app.galmenix.com.avchat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHAVChatSurface_ViewBinding implements Unbinder {
  private HHAVChatSurface target;

  public HHAVChatSurface_ViewBinding(HHAVChatSurface target, View source) {
    this.target = target;

    target.mLargeSize = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'mLargeSize'", LinearLayout.class);
    target.mSmallSizeParent = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'mSmallSizeParent'", FrameLayout.class);
    target.mSmallSize = Utils.findRequiredViewAsType(source, R.id.small_size_preview, "field 'mSmallSize'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HHAVChatSurface target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLargeSize = null;
    target.mSmallSizeParent = null;
    target.mSmallSize = null;
  }
}
