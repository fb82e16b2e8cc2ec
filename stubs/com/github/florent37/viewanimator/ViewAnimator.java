// Stand-in for the unserved view-animation chaining library: builds one AnimatorSet of
// ObjectAnimators on a View's properties, each ending in its final state.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * All animations added before start() play at once in one AnimatorSet, sharing a single duration
 * and interpolator, and each call to start() builds a new set from the whole list; unlike the
 * public library, this stub offers no thenAnimate() for playing steps one after another.
 */
public class ViewAnimator {
    private static final long DEFAULT_DURATION = 1000;

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private Interpolator interpolator;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    private ViewAnimator property(Property<View, Float> property, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, property, values));
        return this;
    }

    /** Animates scaleX and scaleY together through the values. */
    public ViewAnimator scale(float... values) {
        return property(View.SCALE_X, values).property(View.SCALE_Y, values);
    }

    private ViewAnimator alpha(float... values) {
        return property(View.ALPHA, values);
    }

    /** Entrance: turns in from 90 degrees about Y while fading in, with a small scale bounce. */
    public ViewAnimator slit() {
        return property(View.ROTATION_Y, 90f, 88f, 88f, 45f, 0f)
                .alpha(0f, 0.4f, 0.8f, 1f)
                .scale(0f, 0.5f, 0.9f, 1.1f, 1f);
    }

    public ViewAnimator fadeIn() {
        return alpha(0f, 1f);
    }

    public ViewAnimator fadeOut() {
        return alpha(1f, 0f);
    }

    public ViewAnimator zoomOut() {
        return scale(1f, 0f).alpha(1f, 0f);
    }

    public ViewAnimator bounceIn() {
        return scale(0.3f, 1.05f, 0.9f, 1f).alpha(0f, 1f);
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator accelerate() {
        interpolator = new AccelerateInterpolator();
        return this;
    }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.start();
        return this;
    }
}
