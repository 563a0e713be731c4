/*
 * Both touch entry points call ViewPager's own handling inside the same catch. Only
 * IllegalArgumentException is swallowed; any other exception still propagates.
 */
package pacs.app.galmenix.com.media.image.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The image browser's pager. A zoomed page's multi-touch can hand the pager a pointer index it no
 * longer has, which ViewPager answers with IllegalArgumentException; such a touch is dropped.
 */
public class HHackyViewPager extends ViewPager {
    public HHackyViewPager(Context context) {
        super(context);
    }

    public HHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here means the pager does not take over the gesture, so the child view keeps
            // it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the event is not consumed, so that one event is dropped rather than
            // crashing the pager.
            return false;
        }
    }
}
