/*
 * Feeds a view's touch events to an Android GestureDetector and relays each recognised gesture to
 * one OnGestureListener. The owning view passes every MotionEvent to onTouch, and the detector
 * calls back the overrides below, which forward to the listener. onTouch also reports the release
 * or cancel, which the detector has no callback for. With no listener set, events are still
 * consumed but nothing is reported and the boolean callbacks answer false.
 */
package pacs.app.galmenix.com.uikit.gesturesview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a view's touches into gestures (down, up, taps, double tap, long press) for its listener.
 */
public class GestureController extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetector detector;
    private OnGestureListener listener;

    public interface OnGestureListener {
        void onDown(MotionEvent event);

        void onUpOrCancel(MotionEvent event);

        boolean onSingleTapUp(MotionEvent event);

        boolean onSingleTapConfirmed(MotionEvent event);

        void onLongPress(MotionEvent event);

        boolean onDoubleTap(MotionEvent event);
    }

    public GestureController(View view) {
        // The controller is the detector's own listener, so the detector's callbacks land in the
        // overrides of this class.
        detector = new GestureDetector(view.getContext(), this);
    }

    public void setOnGesturesListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(MotionEvent event) {
        // The detector sees the event first, so on a release onSingleTapUp reaches the listener
        // before onUpOrCancel.
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.onUpOrCancel(event);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (listener != null) listener.onDown(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return listener != null && listener.onSingleTapUp(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return listener != null && listener.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return listener != null && listener.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (listener != null) listener.onLongPress(e);
    }
}
