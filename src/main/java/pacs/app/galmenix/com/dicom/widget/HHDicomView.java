/*
 * Shows a DICOM image in an ImageView, with an overlay canvas for drawing ellipse ROIs or picking
 * points and a text field for ROI results. A DicomViewModel drives it: setViewModel subscribes to
 * its observable fields, so a path change reloads the image, a true loading flag builds the
 * renderer, and a true needsRedraw flag repaints from the renderer. Drags reported by
 * PhotoViewAttacher change window width and level once a DICOM file is loaded, and change the
 * brightness of the plain image otherwise. Results go out through Listener callbacks and an
 * EventBus event. setViewModel must run before any gesture, since every gesture handler
 * dereferences viewModel.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import app.galmenix.com.hhsdk.b.AppInfo;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.HHDicomEvent;
import pacs.app.galmenix.com.dicom.core.geometry.ImageMapper;
import pacs.app.galmenix.com.dicom.core.loader.DicomImageLoader;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomViewModel;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Dicom image view with ROI and point drawing overlays.
 */

public class HHDicomView extends RelativeLayout implements HHDicomCanvasView.OnDrawListener {
    /**
     * Receives image size, window changes and picked points; onImageSize and onSpace are skipped
     * while it is null.
     */
    public Listener listener;

    ImageView mImageView;

    HHDicomCanvasView mDrawer;

    TextView mRoiResult;

    private DicomViewModel viewModel;

    public HHDicomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.hh_dicom_image_view, this);
        // Fills mImageView, mDrawer and mRoiResult from the inflated layout through the generated
        // binding, so it must come after the inflate call.
        ButterKnife.bind(this);

        final PhotoViewAttacher attacher = new PhotoViewAttacher(mImageView);
        // Here the attacher is used only for its drag callbacks; with zoom off, a drag never
        // scales the image.
        attacher.setZoomable(false);

        //set default roi
        mDrawer.setDrawer(HHDicomCanvasView.Drawer.ELLIPSE);
        // Completed shapes and points come back through onDrawSuccess and onDeawPoint.
        mDrawer.drawListener = this;

        attacher.mMoveingListener = new PhotoViewAttacher.OnMovingListener() {
            @Override
            public void onStart(MotionEvent e) {
                viewModel.recordGesture(e);
            }

            @Override
            public void onMove(MotionEvent event) {
                // Window level needs a loaded renderer, so before that the drag falls back to
                // brightness on the bitmap from imagePath; both are posted so the ImageView is
                // changed on its own thread.
                if (viewModel.dicomLoaded) {
                    mImageView.post(() -> adjustWindowLevel(event));
                } else {
                    mImageView.post(() -> adjustBrightness(event));
                }
            }

            private void adjustWindowLevel(MotionEvent event) {
                if (!viewModel.haveDicomFile()) return;
                Bitmap bmp = viewModel.doGesture(event);
                mImageView.setImageBitmap(bmp);
                listener.onChangeWW(viewModel.dicomFile.ww, viewModel.dicomFile.wl);
            }

            private void adjustBrightness(MotionEvent event) {
                // The original is fetched from the image loader on each move, so brightness is
                // applied to a fresh copy with the cumulative offset rather than stacked onto the
                // previous result.
                Bitmap bmp = ImageLoader.getInstance().loadImageSync(viewModel.imagePath.get());
                if (bmp == null) return;

                bmp = viewModel.doGestureImage(event, bmp);
                if (bmp != null) mImageView.setImageBitmap(bmp);
            }
        };
    }

    public void loadImage(String uri) {
        // Loads with the download options from DicomImageLoader; on success the decoded size goes
        // to the listener, and on failure the reason is logged only in debug mode.
        ImageLoader.getInstance().displayImage(uri, mImageView, DicomImageLoader.getDownloadOp(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (AppInfo.debugMode)
                    Logger.e("download error:" + failReason.toString());
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (listener != null && bitmap != null) {
                    listener.onImageSize(bitmap.getWidth(), bitmap.getHeight());
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Callbacks are registered first, then the current imagePath is displayed.
     */
    public void setViewModel(DicomViewModel viewModel) {
        this.viewModel = viewModel;
        bindViewModel();
        refreshImage();
    }

    private void bindViewModel() {
        viewModel.imagePath.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshImage();
            }
        });

        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                reloadDicom();
            }
        });

        viewModel.needsRedraw.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // drawBitmap sets the flag back to false, which fires this callback again, but
                // this check stops a second repaint.
                if (viewModel.needsRedraw.get()) {
                    mImageView.post(() -> drawBitmap());
                }
            }

            private void drawBitmap() {
                mImageView.setImageBitmap(viewModel.createBitmap());
                viewModel.needsRedraw.set(false);
            }
        });

        viewModel.roiVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // mDrawer is shared with point mode, so whichever of roiVisible and pointVisible
                // changed last decides whether it is shown.
                mDrawer.setVisibility(viewModel.roiVisible.get() ? VISIBLE : GONE);
                mRoiResult.setVisibility(mDrawer.getVisibility());
                if (viewModel.roiVisible.get()) {
                    mDrawer.setDrawer(HHDicomCanvasView.Drawer.ELLIPSE);
                    mDrawer.pointMode = false;
                }
            }
        });

        viewModel.pointVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mDrawer.setVisibility(viewModel.pointVisible.get() ? VISIBLE : GONE);
                if (viewModel.pointVisible.get()) {
                    mDrawer.setDrawer(HHDicomCanvasView.Drawer.POINT);
                    mDrawer.pointMode = true;
                }
            }
        });
    }

    public void roi(RectF rect) {
        // The renderer exists only after loadDicomFile, so until then a drawn ROI gives no result;
        // the rectangle is mapped from view to image coordinates before it is measured.
        if (viewModel.imageRenderer != null) {
            RectF originRect = ImageMapper.convertImageRect(rect, mImageView);
            String res = viewModel.imageRenderer.roi(originRect);
            mRoiResult.setText(res);
            mRoiResult.setVisibility(VISIBLE);
        }
    }

    private void refreshImage() {
        loadImage(viewModel.imagePath.get());
    }

    private void reloadDicom() {
        // Only a change to true loads; resetting the flag to false does nothing here.
        if (viewModel.loading.get()) {
            viewModel.loadDicomFile();
        }
    }

    public void changeDicomConfig(int ww, int wl) {
        // Ignored until a DICOM file is loaded; the new bitmap is set on the view's thread.
        if (viewModel.dicomLoaded) {
            mImageView.post(() -> updateWindowing(ww, wl));
        }
    }

    private void updateWindowing(int ww, int wl) {
        mImageView.setImageBitmap(viewModel.updateDicomWC(ww, wl));
    }

    @Override
    public void onDrawSuccess(RectF rect) {
        EventBus.getDefault().post(new HHDicomEvent(HHDicomEvent.HHDicomEventType.dicomDrawSuccess));
        // The event is sent at once, while the ROI measurement is deferred to the view's message
        // queue.
        post(() -> handleDrawSuccess(rect));
    }

    private void handleDrawSuccess(RectF rect) {
        roi(rect);
    }

    @Override
    public void onDeawPoint(float x, float y) {
        // Coordinates are truncated before mapping, e.g. a touch at (12.7, 3.2) becomes (12, 3).
        Point point = new Point((int) x, (int) y);
        point = ImageMapper.convertPoint(point, mImageView);

        if (listener != null) {
            listener.onSpace(point);
        }
    }

    public void reDraw() {
        // Clears the shapes and the result text but leaves roiVisible as it is, so ROI mode stays
        // on.
        clearRoi(false);
    }

    public void clearDraw() {
        // Does nothing while the canvas is hidden; otherwise roiVisible is set to false, and its
        // callback hides the canvas and the result text.
        if (mDrawer.getVisibility() == VISIBLE) {
            clearRoi(true);
        }
    }

    private void clearRoi(boolean removeViewModel) {
        mDrawer.clearAllPath();
        mDrawer.reDraw();
        if (removeViewModel) {
            viewModel.roiVisible.set(false);
        }
        clearRoiResult();
    }

    public void drawPoint(Point point) {
        mDrawer.drawPoint(ImageMapper.resumePoint(point, mImageView));
    }

    private void clearRoiResult() {
        mRoiResult.setText("");
        mRoiResult.setVisibility(GONE);
    }

    public interface Listener {

        /**
         * @param point drawn point converted to image coordinates
         */
        void onSpace(Point point);

        /**
         * Called when the image has been loaded.
         */
        void onImageSize(int width, int height);

        /**
         * @param ww window width
         * @param wl window level
         */
        void onChangeWW(int ww, int wl);
    }
}
