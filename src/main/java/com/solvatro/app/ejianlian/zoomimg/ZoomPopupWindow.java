/*
 * Shows the zoom gallery in a focusable full-screen popup window. The constructor builds the
 * layout, which keeps a reference back to this popup for dismissal, then sets it as the content.
 * show opens the window over the anchor's window first and then loads the gallery at the given
 * position.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

public class ZoomPopupWindow extends PopupWindow{
    private Context context;
    private List<ZoomImageItem> items;
    private ZoomGalleryAdapter.ItemBindListener bindListener;
    private ZoomLayout layout;

    public ZoomPopupWindow(Context context, List<ZoomImageItem> items,ZoomGalleryAdapter.ItemBindListener bindListener) {
        super(context);
        this.context = context;
        this.items = items;
        this.bindListener = bindListener;
        initialize();
    }

    private void initialize() {
        createLayout();
        configureWindow();
    }

    private void createLayout() {
        layout = new ZoomLayout(context, this,bindListener);
    }

    private void configureWindow() {
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Style 0 turns off the window's own animation, leaving only the layout's zoom animations.
        setAnimationStyle(0);
    }

    public void show(View anchor, int position) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        layout.showImages(items, position);
    }
}
