// Stand-in for com.gjiazhe.wavesidebar.WaveSideBar (WaveSideBar library): a column of index letters
// on the right edge; touching or sliding over it reports the letter under the finger, which bulges
// out of the column while it is held.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    /**
     * Starts empty here, so nothing is drawn or handled until setIndexItems; the library starts
     * with the letters A to Z and #.
     */
    private String[] mIndexItems = new String[0];
    private OnSelectIndexItemListener mListener;
    private int mCurrentIndex = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final float mColumnWidth;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No attributes are read here, so the text size, the colours and the side are fixed; the
        // library takes them from its XML attributes.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mItemHeight = mPaint.getTextSize() * 1.5f;
        mColumnWidth = mPaint.getTextSize() * 2;
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems;
        mCurrentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float top() {
        return (getHeight() - mItemHeight * mIndexItems.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() - getPaddingRight() - mColumnWidth / 2;
        float top = top();
        for (int i = 0; i < mIndexItems.length; i++) {
            boolean selected = i == mCurrentIndex;
            mPaint.setColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            mPaint.setFakeBoldText(selected);
            float y = top + mItemHeight * (i + 1) - (mItemHeight - mPaint.getTextSize()) / 2;
            // The wave: the held letter and its neighbours are pushed out to the left.
            int distance = mCurrentIndex < 0 ? Integer.MAX_VALUE : Math.abs(i - mCurrentIndex);
            float offset = distance > 2 ? 0 : mColumnWidth * (3 - distance) / 2;
            canvas.drawText(mIndexItems[i], x - offset, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - getPaddingRight() - mColumnWidth) return false;
                // falls through: the first touch already selects
            case MotionEvent.ACTION_MOVE:
                int index = (int) Math.floor((event.getY() - top()) / mItemHeight);
                index = Math.max(0, Math.min(mIndexItems.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) mListener.onSelectIndexItem(mIndexItems[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
        return true;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
