/*
 * Records touches into shapes and repaints them in onDraw. onTouchEvent chooses by mode: tag mode
 * wins over everything, then point mode or the POINT drawer, then the ELLIPSE drawer, while LINE
 * takes nothing from touches. Results reach drawListener only on ACTION_UP, whereas drawLine and
 * drawPoint set shapes directly from code. Every shape stays in its field until clearAllPath
 * empties them; each change invalidates the view except clearAllPath.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

/**
 * The drawing layer over a DICOM image. As a ROI tool (ELLIPSE) a drag draws an ellipse and
 * reports its bounding rectangle; as a point tool (POINT, pointMode) a tap marks a point and
 * reports it; LINE shows the line drawLine is given (the localizer line). In tag mode (mTagMode)
 * the finger paints free strokes that undo takes back one by one. Coordinates are the view's.
 */
public class HHDicomCanvasView extends View {
    /**
     * LINE ignores touch input; only drawLine supplies its shape.
     */
    public enum Drawer {LINE, ELLIPSE, POINT}

    public interface OnDrawListener {
        void onDrawSuccess(RectF rect);

        /**
         * Receives the raw float touch position, while the stored marker truncates it to int.
         */
        void onDeawPoint(float x, float y);
    }

    /**
     * Optional; both callbacks are skipped while it is null.
     */
    public OnDrawListener drawListener;
    /**
     * Checked before pointMode and the drawer on every touch, so it overrides them.
     */
    public boolean mTagMode;
    /**
     * Forces point behaviour whatever the drawer is.
     */
    public boolean pointMode;

    /**
     * Marker circle radius in pixels. The cross arms reach twice this, so a marker spans 48 px.
     */
    private static final float POINT_RADIUS = 12f;

    /**
     * Starts as ELLIPSE, so a new view draws ROI ellipses until setDrawer changes it.
     */
    private Drawer drawer = Drawer.ELLIPSE;
    /**
     * This class only ever sets it to true, so once locked the view stays passive.
     */
    private boolean touchLocked;
    /**
     * Tag strokes in the order they were begun, so undo removes the newest.
     */
    private final ArrayList<Path> strokes = new ArrayList<>();
    /**
     * The stroke in progress. It is already in strokes, so later moves extend it in place.
     */
    private Path stroke;
    /**
     * Holds the drag corners as given, not normalised, so left may exceed right; onDraw orders
     * them for drawing.
     */
    private RectF ellipse;
    private RectF line;
    private Point point;
    private float startX;
    private float startY;
    /**
     * Paints are built during field initialisation, which runs after super(context, attrs), so
     * getContext already returns the context.
     */
    private final Paint roiPaint = strokePaint(R.color.dicom_roi_shape);
    private final Paint linePaint = strokePaint(R.color.dicom_localizer_line);
    private final Paint pointPaint = strokePaint(R.color.dicom_space_point);
    private final Paint tagPaint = strokePaint(R.color.dicom_tag_paint);

    public HHDicomCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every overlay uses the same 4 px round-capped stroke style; only the colour differs.
     */
    private Paint strokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(getContext(), color));
        return paint;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    /** Touches are no longer drawn (the localizer line is only drawn by code). */
    public void lockTouch() {
        touchLocked = true;
    }

    /** Shows the line from (left, top) to (right, bottom), replacing the previous one. */
    public void drawLine(RectF rect) {
        // Copies the rect, so later changes by the caller don't move the line.
        line = new RectF(rect);
        invalidate();
    }

    /** Marks the point, replacing the previous one. */
    public void drawPoint(Point p) {
        point = new Point(p);
        invalidate();
    }

    /** Takes back the last stroke of tag mode. */
    public void undo() {
        // An empty list is left alone, but the redraw happens either way.
        if (!strokes.isEmpty()) strokes.remove(strokes.size() - 1);
        invalidate();
    }

    /**
     * Does not invalidate, so the cleared shapes stay on screen until reDraw or another change
     * repaints.
     */
    public void clearAllPath() {
        strokes.clear();
        stroke = null;
        ellipse = null;
        line = null;
        point = null;
    }

    public void reDraw() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so Android sends its later events elsewhere.
        if (touchLocked) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The anchor is recorded in every mode; the ellipse uses it as its fixed corner.
                startX = x;
                startY = y;
                if (mTagMode) {
                    // The stroke joins the list at ACTION_DOWN, so even a tap with no move leaves
                    // a path.
                    stroke = new Path();
                    stroke.moveTo(x, y);
                    strokes.add(stroke);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTagMode) {
                    stroke.lineTo(x, y);
                } else if (!pointMode && drawer == Drawer.ELLIPSE) {
                    // Rebuilt on every move so the ellipse follows the finger; no callback fires
                    // until the finger lifts.
                    ellipse = new RectF(startX, startY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTagMode) {
                    stroke.lineTo(x, y);
                } else if (pointMode || drawer == Drawer.POINT) {
                    // For example, a lift at (10.7, 20.2) stores the marker at (10, 20) but
                    // reports 10.7 and 20.2.
                    point = new Point((int) x, (int) y);
                    if (drawListener != null) drawListener.onDeawPoint(x, y);
                } else if (drawer == Drawer.ELLIPSE) {
                    ellipse = new RectF(startX, startY, x, y);
                    // Hands out a copy, so a listener that keeps the rect is unaffected by the
                    // next drag.
                    if (drawListener != null) drawListener.onDrawSuccess(new RectF(ellipse));
                }
                break;
            default:
                // Other actions, such as cancel or extra pointers, are consumed without a redraw.
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing order sets the stacking: strokes at the bottom, then the ellipse, the line
        // and the point marker on top.
        for (Path path : strokes) canvas.drawPath(path, tagPaint);
        // Normalises the corners, because a drag up or left leaves left above right; for example,
        // a drag from (100,80) to (40,20) draws the oval in (40,20,100,80).
        if (ellipse != null) canvas.drawOval(new RectF(Math.min(ellipse.left, ellipse.right), Math.min(ellipse.top, ellipse.bottom),
                Math.max(ellipse.left, ellipse.right), Math.max(ellipse.top, ellipse.bottom)), roiPaint);
        // The RectF is used as two endpoints, not as a box.
        if (line != null) canvas.drawLine(line.left, line.top, line.right, line.bottom, linePaint);
        if (point != null) {
            // The marker is a circle with a cross through its centre.
            canvas.drawCircle(point.x, point.y, POINT_RADIUS, pointPaint);
            canvas.drawLine(point.x - 2 * POINT_RADIUS, point.y, point.x + 2 * POINT_RADIUS, point.y, pointPaint);
            canvas.drawLine(point.x, point.y - 2 * POINT_RADIUS, point.x, point.y + 2 * POINT_RADIUS, pointPaint);
        }
    }
}
