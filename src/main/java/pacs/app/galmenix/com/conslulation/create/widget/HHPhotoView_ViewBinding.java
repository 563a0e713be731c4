/*
 * Binds HHPhotoView's sample-image view and thumbnail view to the ids demo and upload_images, and
 * nulls both on unbind. A second unbind throws IllegalStateException because the first one clears
 * the target reference.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHPhotoView_ViewBinding implements Unbinder {
  private HHPhotoView target;

  public HHPhotoView_ViewBinding(HHPhotoView target) {
    this(target, target);
  }

  public HHPhotoView_ViewBinding(HHPhotoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected custom type.
    target.mDemoView = Utils.findRequiredViewAsType(source, R.id.demo, "field 'mDemoView'", HHPhotoDemoView.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.upload_images, "field 'mThumbnail'", HHThumbnailView.class);
  }

  @Override
  public void unbind() {
    HHPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemoView = null;
    target.mThumbnail = null;
  }
}
