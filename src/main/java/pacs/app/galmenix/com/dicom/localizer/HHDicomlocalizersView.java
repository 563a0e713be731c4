/*
 * Overlays a locked, line-only canvas on an image view to show where the current slice cuts the
 * localizer image. setLocalizerImageUrl loads the image with disk and memory caching and sets
 * imageLoaded only on completion. localizers is assigned from outside. updateLine, from
 * LocalizerLineListener, picks the localizer by name and parses its first result's "x,y" start and
 * end. drawLine scales that line from image to view coordinates and hands it to the canvas.
 */
package pacs.app.galmenix.com.dicom.localizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.model.HHDicomLocalizerModel;
import pacs.app.galmenix.com.dicom.model.HHLocalizerResultModel;
import pacs.app.galmenix.com.dicom.widget.HHDicomCanvasView;

/**
 * Shows the localizer image with a line drawn over it. updateLine draws nothing until the image
 * and localizers are both loaded.
 */
public class HHDicomlocalizersView extends FrameLayout implements LocalizerLineListener {
    @BindView(R.id.localizer_image)
    ImageView mImageView;
    @BindView(R.id.drawer)
    HHDicomCanvasView mDrawer;
    private boolean imageLoaded;
    public ArrayList<HHDicomLocalizerModel> localizers;

    public HHDicomlocalizersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.hh_dicom_localizers_view, this);
        ButterKnife.bind(this);
        // Touch is locked, so the canvas only shows lines given by drawLine.
        mDrawer.setDrawer(HHDicomCanvasView.Drawer.LINE);
        mDrawer.lockTouch();
    }

    public void setLocalizerImageUrl(String path) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(path, mImageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, final Bitmap img) {
                // Only completion enables drawing; failure and cancel leave imageLoaded as it was.
                imageLoaded = true;
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });
    }

    @Override
    public void updateLine(String orientationName) {
        if (!canSyncLine() || localizers == null) return;
        HHDicomLocalizerModel model = findLocalizer(orientationName);
        // Only the first result is drawn, and a localizer with an empty result list draws nothing.
        if (model != null && !model.result.isEmpty()) {
            drawLine(parseRect(model.result.get(0)));
        }

    }

    public boolean canSyncLine() {
        return imageLoaded;
    }

    /**
     * "12.5,40" splits into 12.5 and 40; missing start or end gives an all-zero rect, while text
     * without a comma or number throws.
     */
    private RectF parseRect(HHLocalizerResultModel result) {
        if (result == null || TextUtils.isEmpty(result.start)
                || TextUtils.isEmpty(result.end))
            return new RectF(0, 0, 0, 0);
        String startPoint = result.start;
        String endPoint = result.end;
        String[] ps = startPoint.split(",");

        float startX = Float.parseFloat(ps[0]);
        float startY = Float.parseFloat(ps[1]);
        String[] ps2 = endPoint.split(",");
        float endX = Float.parseFloat(ps2[0]);
        float endY = Float.parseFloat(ps2[1]);
        return new RectF(startX, startY, endX, endY);
    }

    /**
     * 画出基线
     *
     * @param rect line start (left, top) and end (right, bottom) in image coordinates
     */
    public void drawLine(RectF rect) {
        Drawable imageDrawable = mImageView.getDrawable();
        Rect bounds = imageDrawable.getBounds();
        int originImageWidth = bounds.width();
        int originImageHeigth = bounds.height();
        Matrix m = mImageView.getImageMatrix();
        // getValues fills nine entries; index 0 is the x scale and 4 the y scale, and translation
        // is not read but derived below.
        float[] values = new float[10];
        m.getValues(values);
        float sx = values[0];
        float sy = values[4];
        // Centering offset: view width 1000, drawable 500 and sx 1.5 give (1000 - 750) / 2 = 125.
        // A left of 100 then becomes 100 * 1.5 + 125 = 275.
        int mOffsetX = (mImageView.getWidth() - (int) (originImageWidth * sx)) / 2;
        int mOffsetY = (mImageView.getHeight() - (int) (originImageHeigth * sy)) / 2;
        // Each end point is scaled by the matrix factor and shifted by the centering offset to
        // reach view pixels.
        int startx = (int) (rect.left * sx + mOffsetX);
        int starty = (int) (rect.top * sy + mOffsetY);
        int endx = (int) (rect.right * sx + mOffsetX);
        int endy = (int) (rect.bottom * sy + mOffsetY);
        RectF scale = new RectF(startx, starty, endx, endy);

        mDrawer.drawLine(scale);
    }

    /**
     * TextUtils.equals treats two nulls as equal; the first match wins, and null means no
     * localizer for this orientation.
     */
    private HHDicomLocalizerModel findLocalizer(String name) {
        for (HHDicomLocalizerModel o : localizers) {
            if (TextUtils.equals(name, o.name)) {
                return o;
            }
        }
        return null;
    }
}
