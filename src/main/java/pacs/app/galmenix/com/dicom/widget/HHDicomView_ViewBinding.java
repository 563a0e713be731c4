/*
 * Fills the three view fields of HHDicomView by id from a source view and clears them again on
 * unbind; ButterKnife.bind in HHDicomView.initView reaches it by its class name.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHDicomView_ViewBinding implements Unbinder {
    private HHDicomView target;

    public HHDicomView_ViewBinding(HHDicomView target) {
        // Uses the view itself as the root to search.
        this(target, target);
    }

    public HHDicomView_ViewBinding(HHDicomView target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.dicom_image, "field 'mImageView'", ImageView.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", HHDicomCanvasView.class);
        target.mRoiResult = Utils.findRequiredViewAsType(source, R.id.roi_result, "field 'mRoiResult'", TextView.class);
    }

    @Override
    public void unbind() {
        HHDicomView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mDrawer = null;
        target.mRoiResult = null;
    }
}
