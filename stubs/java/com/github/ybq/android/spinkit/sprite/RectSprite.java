// Stand-in for com.github.ybq.android.spinkit.sprite.RectSprite (SpinKit): a sprite that fills its
// draw bounds with its colour.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class RectSprite extends Sprite {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        mPaint.setColor(getColor());
        mPaint.setAlpha(Color.alpha(getColor()) * getAlpha() / 255);
        canvas.drawRect(getDrawBounds(), mPaint);
    }
}
