/*
 * One gallery image: the thumbnail bounds that the zoom animations start from and return to, plus
 * its url and title.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.graphics.Rect;

public class ZoomImageItem {
    public Rect bounds;//小图的位置
    public String url;
    public String title;

    public String getUrl(){
        return url;
    }
}
