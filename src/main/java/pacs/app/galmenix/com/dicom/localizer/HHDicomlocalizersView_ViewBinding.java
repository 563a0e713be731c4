/*
 * Wires the two bound views of HHDicomlocalizersView from its layout, failing if either id is
 * missing or of the wrong type. The one-argument constructor looks them up in the view itself.
 * unbind nulls both fields and the target, so a second call throws IllegalStateException.
 */
package pacs.app.galmenix.com.dicom.localizer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomCanvasView;

public class HHDicomlocalizersView_ViewBinding implements Unbinder {
  private HHDicomlocalizersView target;

  public HHDicomlocalizersView_ViewBinding(HHDicomlocalizersView target) {
    this(target, target);
  }

  public HHDicomlocalizersView_ViewBinding(HHDicomlocalizersView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.localizer_image, "field 'mImageView'", ImageView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", HHDicomCanvasView.class);
  }

  @Override
  public void unbind() {
    HHDicomlocalizersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mDrawer = null;
  }
}
