package com.solvatro.app.ejianlian.util;

import android.content.Context;

/**
 * Screen size and density.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels per dp (3.0 on the xxhdpi screens the layouts were designed for).
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
