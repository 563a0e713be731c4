// Stand-in for com.byox.drawview.views.DrawView (DrawView library): a view the user draws strokes on
// with a finger while it is enabled; createCapture returns the drawing as a Bitmap and restartDrawing
// clears it. The listener hears each stroke's start and end and each clear.
package com.byox.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.byox.drawview.enums.DrawingCapture;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    private final List<Path> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawViewListener mListener;

    public DrawView(Context context) {
        this(context, null);
    }

    /**
     * Stroke colour and width are fixed here (black, 3 dp) and attrs only reaches View, unlike the
     * library, which reads its drawing attributes from the layout.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void setOnDrawViewListener(OnDrawViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                mPaths.add(path);
                if (mListener != null) mListener.onStartDrawing();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mPaths.isEmpty()) break;
                Path current = mPaths.get(mPaths.size() - 1);
                for (int i = 0; i < event.getHistorySize(); i++) {
                    current.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                current.lineTo(event.getX(), event.getY());
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onEndDrawing();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    /** BITMAP: the strokes over the view's background (white if it has none), at the view's size. */
    public Object createCapture(DrawingCapture drawingCapture) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() != null) {
            getBackground().draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        return bitmap;
    }

    public void restartDrawing() {
        mPaths.clear();
        invalidate();
        if (mListener != null) mListener.onClearDrawing();
    }

    public interface OnDrawViewListener {
        void onStartDrawing();

        void onEndDrawing();

        void onClearDrawing();

        /**
         * Never called in this stub, which has no text tool; the library asks for text through it
         * when the text tool is used.
         */
        void onRequestText();
    }
}
