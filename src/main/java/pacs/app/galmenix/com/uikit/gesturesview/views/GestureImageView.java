/*
 * Sends every touch of this image view to its own GestureController; callers fetch the controller
 * to set the gesture listener.
 */
package pacs.app.galmenix.com.uikit.gesturesview.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pacs.app.galmenix.com.uikit.gesturesview.GestureController;

/**
 * An image view whose touches go to its GestureController.
 */
public class GestureImageView extends AppCompatImageView {
    private final GestureController controller;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new GestureController(this);
    }

    public GestureController getController() {
        return controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is never called, so the view's own click and long-click handling
        // never runs and every touch counts as consumed.
        return controller.onTouch(event);
    }
}
