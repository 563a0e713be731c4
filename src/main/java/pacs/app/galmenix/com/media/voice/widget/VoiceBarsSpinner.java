/*
 * Draws ten thin bars side by side whose heights pulse on a 1200 ms loop, each bar starting 100 ms
 * after the previous one so the pulse travels across the row. onCreateChild builds the bars and
 * their delays. onBoundsChange lays them out inside the square clipped from the drawable's bounds.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.RectSprite;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class VoiceBarsSpinner extends SpriteContainer {

    @Override
    public Sprite[] onCreateChild() {
        BarSprite[] bars = new BarSprite[10];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new BarSprite();
            // The delay base depends on API level: bar 0 gets 600 ms on 24 and up and -1200 ms
            // below, and each later bar adds 100 ms.
            if (Build.VERSION.SDK_INT >= 24) {
                bars[i].setAnimationDelay(600 + 100 * i);
            } else {
                bars[i].setAnimationDelay(-1200 + 100 * i);
            }
        }
        return bars;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = clipSquare(bounds);
        // For a 100 px square, itemWidth is 10, p is 10 and each bar is 3 px wide, so bar i starts
        // at left + 10i + 1.
        int itemWidth = rect.width() / getChildCount();
        int p = rect.width() / 10;
        int itemBarWidth = p * 3 / 10;
        for (int i = 0; i < getChildCount(); i++) {
            Sprite bar = getChildAt(i);
            int l = rect.left + i * itemWidth + itemWidth / 10;

            bar.setDrawBounds(l, rect.top, l + itemBarWidth, rect.bottom);
        }
    }

    private class BarSprite extends RectSprite {
        BarSprite() {
            // Starting height before the animation first applies its keyframes.
            setScaleY(0.4f);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            // Height goes 0.1, rises to 0.3 at 240 ms, falls to 0.1 at 480 ms, then rests until
            // 1200 ms.
            Float[] scaleFloats = new Float[]{0.1f, 0.3f,0.1f, 0.1f};
            float[] fractions = new float[]{0f,0.2f, 0.4f, 1f};
            return new SpriteAnimatorBuilder(this).
                    scaleY(fractions, scaleFloats).
                    duration(1200).
                    easeInOut(fractions).
                    build();
        }
    }
}
