/*
 * Measures a RelativeLayout with its width spec in both directions, so its cells come out square.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide (the cells of the image grids).
 */
public class HHSquareLayout extends RelativeLayout {
    public HHSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the same rule as the width: an exact 120px width gives a 120px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
