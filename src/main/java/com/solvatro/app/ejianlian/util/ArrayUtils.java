package com.solvatro.app.ejianlian.util;

import android.content.pm.PackageManager;

/**
 * Array helpers.
 */
public class ArrayUtils {

    /**
     * Whether the permission request was answered and every result is PERMISSION_GRANTED.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
