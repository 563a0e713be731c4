/*
 * Two pixel measures for layout code: text width from a throwaway Paint, and the status bar height
 * from the platform's dimen resource.
 */
package pacs.app.galmenix.com.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

public class TextWidthUtil {
    /** The width in pixels of the text drawn at sp size in the given Typeface style (NORMAL, BOLD, ...). */
    public static int getStringWidth(String text, int sp, int style) {
        if (text == null) return 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Uses the system display metrics, so the sp to px factor is the device density times the
        // font scale; for example, 14 sp at density 3 and font scale 1 gives 42 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
        paint.setTypeface(Typeface.defaultFromStyle(style));
        // Rounded up so that a view sized to the result never clips the last glyph by a fraction
        // of a pixel.
        return (int) Math.ceil(paint.measureText(text));
    }

    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
