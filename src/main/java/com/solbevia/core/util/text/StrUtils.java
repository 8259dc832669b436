/*
 * Tells whether a string is null or has no characters.
 */
package com.solbevia.core.util.text;

public class StrUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
