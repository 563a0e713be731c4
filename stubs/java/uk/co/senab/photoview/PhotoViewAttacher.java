// Stand-in for uk.co.senab.photoview.PhotoViewAttacher as the app patched it: besides pinch zoom and
// drag (while zoomable), it reports every touch start and move to the public mMoveingListener.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /** Told of each gesture's first touch and of every move, zoomable or not. */
    public OnMovingListener mMoveingListener;

    private final ImageView mImageView;
    private final ImageView.ScaleType mOriginalScaleType;
    private final ScaleGestureDetector mScaleDetector;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private boolean mZoomable;
    private float mLastX;
    private float mLastY;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mOriginalScaleType = imageView.getScaleType();
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float current = getScale();
                        float factor = Math.max(MIN_SCALE / current,
                                Math.min(MAX_SCALE / current, detector.getScaleFactor()));
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        setZoomable(true);
    }

    /** Off: the image keeps its own scale type and touches are only reported to the listener. */
    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        mSuppMatrix.reset();
        if (zoomable) {
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            update();
        } else {
            mImageView.setScaleType(mOriginalScaleType);
        }
    }

    /** Fits a new drawable or view size to the view again, zoom reset. */
    void update() {
        if (!mZoomable) return;
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image over the view: centred when smaller, edges inside when larger. */
    private void applyMatrix() {
        Drawable d = mImageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mDrawMatrix.mapRect(rect);
            int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            mSuppMatrix.postTranslate(fit(rect.left, rect.right, viewWidth), fit(rect.top, rect.bottom, viewHeight));
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private static float fit(float start, float end, int size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    /**
     * Handles only pinch zoom and one-finger drag; PhotoView's own attacher also zooms on a double
     * tap and flings the image after a quick drag, which this one never does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mMoveingListener != null) mMoveingListener.onStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMoveingListener != null) mMoveingListener.onMove(event);
                if (mZoomable && !mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mSuppMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        if (mZoomable) mScaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    public interface OnMovingListener {
        void onStart(MotionEvent e);

        void onMove(MotionEvent e);
    }
}
