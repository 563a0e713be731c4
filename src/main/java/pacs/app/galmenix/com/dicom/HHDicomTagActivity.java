/*
 * Shows the bitmap stored in DicomUrls.pendingBitmap in a zoomable PhotoView, with an
 * HHDicomCanvasView overlay switched into tag mode. The undo, paint and tag buttons undo on the
 * canvas, show it or hide it. The views and click routing are set up by
 * HHDicomTagActivity_ViewBinding.
 */
package pacs.app.galmenix.com.dicom;

import android.view.View;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomCanvasView;
import pacs.app.galmenix.com.uikit.HHActivity;

import uk.co.senab.photoview.PhotoView;

public class HHDicomTagActivity extends HHActivity {

    PhotoView mTagImageView;

    HHDicomCanvasView mDrawer;

    @Override
    protected void initViews() {
        // Reads the bitmap that DicomTagLauncher stored just before starting this screen.
        mTagImageView.setImageBitmap(DicomUrls.pendingBitmap);
        mDrawer.mTagMode = true;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.undo:
                mDrawer.undo();
                break;
            case R.id.paint:
                // Paint shows the overlay and tag hides it again.
                mDrawer.setVisibility(View.VISIBLE);
                break;
            case R.id.tag:
                mDrawer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhdicom_tag;
    }
}
