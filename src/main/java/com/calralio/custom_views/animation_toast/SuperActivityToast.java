/*
 * Builds a toast as a coloured TextView laid over the activity's content view, from settings kept
 * in a Style object that the chained setters write into. The Style passed to create is used as is,
 * not copied, so the constructor and every setter change the caller's object. show() reads that
 * Style once, adds the view near the bottom centre, then posts two callbacks on the main looper: a
 * fade starting FADE_MS before the end, and removal at the full duration.
 */
package com.calralio.custom_views.animation_toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Toast drawn inside the activity: a coloured TextView near the bottom of the content view, removed
 * after the duration. The context passed to create must be an Activity.
 */
public class SuperActivityToast {
    /**
     * The fade starts this long before removal: with the default 2000 ms it starts at 1700 ms and
     * the view goes at 2000 ms. With a duration under 300 ms the fade starts at once and is cut
     * short by the removal.
     */
    private static final int FADE_MS = 300;
    /**
     * One static handler on the main looper serves every toast, so the delayed callbacks run on
     * the UI thread, where views may be changed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Style style;

    /**
     * Writing the type here changes the caller's Style, so other toasts built from the same Style
     * object see it too.
     */
    private SuperActivityToast(Context context, Style style, int type) {
        this.context = context;
        this.style = style;
        style.type = type;
    }

    public static SuperActivityToast create(Context context, Style style, int type) {
        return new SuperActivityToast(context, style, type);
    }

    /**
     * Colour of the message text.
     */
    public SuperActivityToast setProgressBarColor(int color) {
        style.progressBarColor = color;
        return this;
    }

    public SuperActivityToast setText(String text) {
        style.text = text;
        return this;
    }

    public SuperActivityToast setTypeface(Typeface typeface) {
        style.typeface = typeface;
        return this;
    }

    /**
     * How long the toast stays, in ms.
     */
    public SuperActivityToast setDuration(int duration) {
        style.duration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        style.frame = frame;
        return this;
    }

    /**
     * Background colour of the toast.
     */
    public SuperActivityToast setColor(int color) {
        style.color = color;
        return this;
    }

    public SuperActivityToast setAnimations(int animations) {
        style.animations = animations;
        return this;
    }

    /**
     * Adds the toast to the activity's content view and removes it after the duration, fading it
     * out just before.
     */
    public void show() {
        // A context that is not an Activity makes this cast throw a ClassCastException.
        final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null)
            return;
        // Sizes are in dp converted to px: at density 2.0 the 12 dp padding is 24 px, 48 px on the
        // sides.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        final TextView view = new TextView(context);
        view.setText(style.text);
        view.setTextColor(style.progressBarColor);
        view.setBackgroundColor(style.color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        if (style.typeface != null)
            view.setTypeface(style.typeface);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A 64 dp bottom margin keeps the toast off the bottom edge of the content view.
        params.setMargins(padding * 2, 0, padding * 2, (int) (64 * density));
        content.addView(view, params);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(0f).setDuration(FADE_MS).start();
            }
        }, Math.max(0, style.duration - FADE_MS));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // removeView needs the parent, so the check skips a view that is no longer
                // attached to a ViewGroup.
                if (view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeView(view);
            }
        }, style.duration);
    }
}
