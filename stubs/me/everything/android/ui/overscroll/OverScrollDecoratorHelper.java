// Stand-in for the unserved over-scroll bounce library: drags a ScrollView's child past its
// top or bottom edge by a damped fraction of the finger's move, and springs it back on release.
package me.everything.android.ui.overscroll;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {
    /** Fraction of the finger's move that the content follows while over-scrolled. */
    private static final float DAMPING = 0.4f;
    private static final long BOUNCE_BACK_DURATION = 300;

    public static void setUpOverScroll(final ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float lastY = Float.NaN;
            private float offset;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View child = scrollView.getChildAt(0);
                if (child == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(lastY)) {
                            // First move seen (the ScrollView took over from a child).
                            lastY = event.getY();
                            return false;
                        }
                        float dy = event.getY() - lastY;
                        lastY = event.getY();
                        if (offset == 0) {
                            boolean pastTop = dy > 0 && !scrollView.canScrollVertically(-1);
                            boolean pastBottom = dy < 0 && !scrollView.canScrollVertically(1);
                            if (!pastTop && !pastBottom) {
                                return false;
                            }
                        }
                        float next = offset + dy * DAMPING;
                        // Back across the edge: stop at 0 and let normal scrolling go on.
                        if (offset * next < 0) {
                            next = 0;
                        }
                        offset = next;
                        child.setTranslationY(offset);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastY = Float.NaN;
                        if (offset != 0) {
                            offset = 0;
                            ObjectAnimator back = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, 0f);
                            back.setDuration(BOUNCE_BACK_DURATION);
                            back.setInterpolator(new DecelerateInterpolator());
                            back.start();
                            return true;
                        }
                        return false;
                    default:
                        lastY = event.getY();
                        return false;
                }
            }
        });
    }
}
