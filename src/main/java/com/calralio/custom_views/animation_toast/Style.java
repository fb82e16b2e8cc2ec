package com.calralio.custom_views.animation_toast;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Plain holder of one toast's settings, filled and read by SuperActivityToast. Frame, animations
 * and type are kept as given; the toast draws one plain style whatever their values.
 */
public class Style {
    public int type;
    public int color = Color.DKGRAY;
    public int duration = 2000;
    public int frame;
    public int animations;
    public int progressBarColor = Color.WHITE;
    public Typeface typeface;
    public String text = "";
}
