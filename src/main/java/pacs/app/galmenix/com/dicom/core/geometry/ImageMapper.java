/*
 * Maps between ImageView pixel coordinates and coordinates in the drawable it shows.
 * computeTransform takes the scale from the view's image matrix and treats the scaled drawable as
 * centred, so the offset is half the unused width and height. convertImageRect and convertPoint
 * subtract that offset and divide by the scale, and resumePoint multiplies and adds to go back.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 平移＋缩放
 */
public class ImageMapper {

    private static class ImageTransform {

        float scaleX;
        float offsetX;

        float scaleY;
        float offsetY;
    }

    public static RectF convertImageRect(RectF source, ImageView imageView) {
        if (imageView == null || source == null) {
            return source;
        }
        // Values are cut to int after removing the offset but before dividing, so fractions of a
        // view pixel are dropped.
        ImageTransform transform = computeTransform(imageView);
        //平移&scale
        int left = (int) (source.left - transform.offsetX);
        int top = (int) (source.top - transform.offsetY);
        int right = (int) (source.right - transform.offsetX);
        int bottom = (int) (source.bottom - transform.offsetY);

        source = new RectF(left / transform.scaleX, top / transform.scaleY,
                right / transform.scaleX, bottom / transform.scaleY);
        return source;
    }


    /**
     * convert coordinate between different Component
     */
    public static Point convertPoint(Point source, ImageView imageView) {
        if (imageView == null || source == null) {
            return new Point(0, 0);
        }
        // Example: a view 1000 wide showing a 512-wide drawable at scale 1.5 gets offset 116, so
        // view x 500 maps to (500 - 116) / 1.5 = 256.
        ImageTransform transform = computeTransform(imageView);
        //平移&scale
        float x = source.x - transform.offsetX;
        float y = source.y - transform.offsetY;

        return new Point((int) (x / transform.scaleX), (int) (y / transform.scaleY));
    }

    public static Point resumePoint(Point source, ImageView imageView) {
        if (imageView == null || source == null) {
            return new Point(0, 0);
        }
        ImageTransform transform = computeTransform(imageView);
        //平移&scale
        float x = source.x * transform.scaleX + transform.offsetX;
        float y = source.y * transform.scaleY + transform.offsetY;

        return new Point((int) x, (int) y);
    }

    private static ImageTransform computeTransform(ImageView imageView) {
        ImageTransform transform = new ImageTransform();
        if (imageView == null) {
            return transform;
        }
        Drawable drawable = imageView.getDrawable();
        // The view must hold a drawable, since its bounds are read directly.
        Rect bounds = drawable.getBounds();

        int w = bounds.width();
        int h = bounds.height();
        Matrix imageMatrix = imageView.getImageMatrix();
        float[] value = new float[10];
        imageMatrix.getValues(value);
        float scalex = value[Matrix.MSCALE_X];
        float scaleY = value[Matrix.MSCALE_Y];


        // Only the matrix scale entries are used; its translation entries are ignored and the
        // offset comes from centring instead.
        int offsetX = (imageView.getWidth() - (int) (w * scalex)) / 2;
        int offsetY = (imageView.getHeight() - (int) (h * scaleY)) / 2;

        transform.offsetX = offsetX;
        transform.offsetY = offsetY;

        transform.scaleX = scalex;
        transform.scaleY = scaleY;
        return transform;
    }
}
