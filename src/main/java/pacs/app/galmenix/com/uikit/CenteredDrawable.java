/*
 * Size, alpha, colour filter and opacity all go to the wrapped drawable; this class only moves it
 * while drawing. The wrapped drawable's bounds must be set by the caller, or it draws at empty
 * bounds.
 */
package pacs.app.galmenix.com.uikit;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the wrapped drawable at its own bounds, moved to the middle of this drawable's bounds.
 */
public class CenteredDrawable extends Drawable {
    private final Drawable drawable;

    public CenteredDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect inner = drawable.getBounds();
        // save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save();
        // Moves the inner center onto the outer center. For outer (0,0,100,60) and inner
        // (0,0,20,20), the shift is (40, 20); subtracting inner.left and inner.top cancels an
        // offset inner rect.
        canvas.translate(bounds.centerX() - inner.width() / 2f - inner.left, bounds.centerY() - inner.height() / 2f - inner.top);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
