// Stand-in for com.github.ybq.android.spinkit.sprite.SpriteContainer (SpinKit): a sprite made of the
// child sprites from onCreateChild, which it colours, draws, starts and stops together.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

public abstract class SpriteContainer extends Sprite {
    private final Sprite[] mSprites;

    public SpriteContainer() {
        mSprites = onCreateChild();
        for (Sprite sprite : mSprites) {
            sprite.setCallback(this);
        }
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return mSprites.length;
    }

    public Sprite getChildAt(int index) {
        return mSprites[index];
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite sprite : mSprites) {
            sprite.setColor(color);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (Sprite sprite : mSprites) {
            sprite.draw(canvas);
        }
    }

    @Override
    public void start() {
        for (Sprite sprite : mSprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        for (Sprite sprite : mSprites) {
            sprite.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (Sprite sprite : mSprites) {
            if (sprite.isRunning()) return true;
        }
        return false;
    }

    /** The children animate; the container itself does not. */
    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }
}
