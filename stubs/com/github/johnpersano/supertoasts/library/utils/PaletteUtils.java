// Stand-in for the unserved toast library's colour helper: parses a hex colour string.
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {
    /** The colour of a hex string without '#', such as "4CAF50". */
    public static int getSolidColor(String hex) {
        return Color.parseColor("#" + hex);
    }
}
