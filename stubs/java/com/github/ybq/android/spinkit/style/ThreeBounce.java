// Stand-in for com.github.ybq.android.spinkit.style.ThreeBounce (SpinKit): three dots in a row that
// grow and shrink one after another.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class ThreeBounce extends SpriteContainer {

    @Override
    public Sprite[] onCreateChild() {
        Dot[] dots = new Dot[3];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot();
            dots[i].setAnimationDelay(160 * i);
        }
        return dots;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = clipSquare(bounds);
        int size = rect.width() / 4;
        int top = rect.centerY() - size / 2;
        for (int i = 0; i < getChildCount(); i++) {
            // Dots here are centred at 1/6, 3/6 and 5/6 of the square (a 120-pixel square gives
            // size 30 and lefts 5, 45, 85), while SpinKit puts their left edges at thirds (0, 40,
            // 80).
            int left = rect.left + rect.width() * (2 * i + 1) / 6 - size / 2;
            getChildAt(i).setDrawBounds(left, top, left + size, top + size);
        }
    }

    private static class Dot extends Sprite {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dot() {
            setScale(0f);
        }

        @Override
        protected void drawSelf(Canvas canvas) {
            mPaint.setColor(getColor());
            mPaint.setAlpha(Color.alpha(getColor()) * getAlpha() / 255);
            Rect b = getDrawBounds();
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 2f, mPaint);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            float[] fractions = new float[]{0f, 0.4f, 0.8f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .scale(fractions, 0f, 1f, 0f, 0f)
                    .duration(1400)
                    .easeInOut(fractions)
                    .build();
        }
    }
}
