/*
 * Keeps a single-line text scrolling as a marquee with no repeat limit (-1), whether or not the
 * view has focus.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways without having the focus.
 */
public class HHMarqueeTextView extends AppCompatTextView {
    public HHMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marquee ellipsizing applies only to single-line text.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs in a focused view.
        return true;
    }
}
