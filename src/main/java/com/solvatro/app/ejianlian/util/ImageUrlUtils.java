package com.solvatro.app.ejianlian.util;

/**
 * Image server URLs.
 */
public class ImageUrlUtils {

    /**
     * The URL of the image scaled by the image server to width x height; null when the URL is
     * not an http(s) one (the caller then shows the original).
     */
    public static String resizeUrl(String url, int width, int height) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
