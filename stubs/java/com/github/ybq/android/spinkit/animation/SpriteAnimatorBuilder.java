// Stand-in for com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder (SpinKit): builds an
// endlessly repeating keyframe animator of a sprite's properties.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpriteAnimatorBuilder {
    private final Sprite sprite;
    private final Map<String, PropertyValuesHolder> holders = new LinkedHashMap<>();
    private long duration = 2000;
    private TimeInterpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, Float... scale) {
        return holder(fractions, Sprite.SCALE, scale);
    }

    public SpriteAnimatorBuilder scaleY(float[] fractions, Float... scaleY) {
        return holder(fractions, Sprite.SCALE_Y, scaleY);
    }

    private SpriteAnimatorBuilder holder(float[] fractions, Property<Sprite, Float> property, Float[] values) {
        // Lengths are not compared here, so extra values are dropped and too few values throw
        // ArrayIndexOutOfBoundsException; the library throws IllegalStateException when they
        // differ.
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        holders.put(property.getName(), PropertyValuesHolder.ofKeyframe(property, keyframes));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Eases in and out within each span between the given fractions. */
    public SpriteAnimatorBuilder easeInOut(final float... fractions) {
        interpolator = input -> {
            for (int i = 0; i < fractions.length - 1; i++) {
                float span = fractions[i + 1] - fractions[i];
                if (input <= fractions[i + 1] && span > 0) {
                    float t = Math.max(0f, (input - fractions[i]) / span);
                    // Each span gets a cosine ease here, while the library uses a cubic bezier
                    // ease-in-out curve for each span.
                    return fractions[i] + span * (float) (Math.cos((t + 1) * Math.PI) / 2 + 0.5);
                }
            }
            return input;
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.values().toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
