package com.calralio.custom_views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Message bar that slides down from the top of its parent and back up. Created hidden (GONE) by
 * Builder.build(); show() and hide() toggle it and its activated state.
 */
public class DropDownWarning extends TextView {
    private long animationLength;
    private Interpolator interpolatorIn;
    private Interpolator interpolatorOut;
    private int barHeight;

    private DropDownWarning(Context context) {
        super(context);
    }

    /**
     * Makes the bar visible and slides it in from above its top edge.
     */
    public void show() {
        animate().cancel();
        setActivated(true);
        setVisibility(VISIBLE);
        setTranslationY(-barHeight);
        animate().translationY(0).setDuration(animationLength).setInterpolator(interpolatorIn).start();
    }

    /**
     * Slides the bar back up and makes it GONE when the slide ends. Does nothing visible when it
     * is already hidden.
     */
    public void hide() {
        setActivated(false);
        if (getVisibility() != VISIBLE)
            return;
        animate().cancel();
        animate().translationY(-barHeight).setDuration(animationLength).setInterpolator(interpolatorOut)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // A show() that cancelled this slide keeps the bar visible.
                        if (!isActivated())
                            setVisibility(GONE);
                    }
                }).start();
    }

    /**
     * Chainable settings; build() adds the bar to the parent.
     */
    public static class Builder {
        private final Context context;
        private final ViewGroup parent;
        private long animationLength = 500;
        private Interpolator interpolatorIn;
        private Interpolator interpolatorOut;
        private int textHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private String message = "";
        private int foregroundColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF000000;

        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public Builder animationLength(long animationLength) {
            this.animationLength = animationLength;
            return this;
        }

        public Builder interpolatorIn(Interpolator interpolator) {
            interpolatorIn = interpolator;
            return this;
        }

        public Builder interpolatorOut(Interpolator interpolator) {
            interpolatorOut = interpolator;
            return this;
        }

        /**
         * Height of the bar in px.
         */
        public Builder textHeight(int textHeight) {
            this.textHeight = textHeight;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder foregroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public DropDownWarning build() {
            DropDownWarning warning = new DropDownWarning(context);
            warning.animationLength = animationLength;
            warning.interpolatorIn = interpolatorIn;
            warning.interpolatorOut = interpolatorOut;
            warning.barHeight = Math.max(textHeight, 0);
            warning.setText(message);
            warning.setTextColor(foregroundColor);
            warning.setBackgroundColor(backgroundColor);
            warning.setGravity(Gravity.CENTER);
            warning.setVisibility(GONE);

            if (parent instanceof FrameLayout) {
                // Added last so it draws over the other children, pinned to the top.
                parent.addView(warning, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, textHeight, Gravity.TOP));
            } else {
                parent.addView(warning, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, textHeight));
            }
            return warning;
        }
    }
}
