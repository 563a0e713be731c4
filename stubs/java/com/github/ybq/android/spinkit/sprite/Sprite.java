// Stand-in for com.github.ybq.android.spinkit.sprite.Sprite (SpinKit): an animated drawable drawn
// in its draw bounds, scaled about their centre; the animation comes from onCreateAnimation.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {
    public static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.mScale;
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };
    public static final Property<Sprite, Float> SCALE_Y = new Property<Sprite, Float>(Float.class, "scaleY") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.mScaleY;
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScaleY(value);
        }
    };

    private float mScale = 1f;
    private float mScaleY = 1f;
    private int mAlpha = 255;
    private int mColor;
    private int mAnimationDelay;
    private ValueAnimator mAnimator;
    private final Rect mDrawBounds = new Rect();

    public abstract ValueAnimator onCreateAnimation();

    /** Draws the shape in getDrawBounds(); the canvas is already scaled. */
    protected void drawSelf(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.scale(mScale, mScale * mScaleY, mDrawBounds.exactCenterX(), mDrawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public int getColor() {
        return mColor;
    }

    public void setScale(float scale) {
        mScale = scale;
        invalidateSelf();
    }

    public void setScaleY(float scaleY) {
        mScaleY = scaleY;
        invalidateSelf();
    }

    /** A negative delay starts the animation that far into its cycle. */
    public void setAnimationDelay(int animationDelay) {
        mAnimationDelay = animationDelay;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        mDrawBounds.set(left, top, right, bottom);
        invalidateSelf();
    }

    public Rect getDrawBounds() {
        return mDrawBounds;
    }

    /** The largest square centred in bounds. */
    protected Rect clipSquare(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void start() {
        if (mAnimator == null) {
            mAnimator = onCreateAnimation();
            if (mAnimator == null) return;
            mAnimator.addUpdateListener(this);
        }
        if (mAnimator.isStarted()) return;
        mAnimator.setStartDelay(Math.max(0, mAnimationDelay));
        mAnimator.start();
        if (mAnimationDelay < 0) {
            mAnimator.setCurrentPlayTime(-mAnimationDelay);
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            // Cancelling leaves the sprite at its last animated scale, whereas the library ends
            // the animator and resets the sprite's properties.
            mAnimator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isStarted();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
