/*
 * Draws a view's current content into a new ARGB_8888 bitmap.
 */
package app.galmenix.com.hhsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewUtils {
    /**
     * What the view shows now, drawn into a new bitmap of its size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // createBitmap rejects a zero width or height, so a view not yet laid out yields a 1x1
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
