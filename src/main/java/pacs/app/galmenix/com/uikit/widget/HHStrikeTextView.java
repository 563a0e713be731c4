/*
 * Draws its text with a strike-through line that is set once when the view is built.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text struck through (the old price beside a discounted one).
 */
public class HHStrikeTextView extends AppCompatTextView {
    public HHStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ORing the flag in keeps whatever flags the paint already had.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
