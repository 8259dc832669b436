// Stand-in for AutoLayout's size helper (com.ll.autolayout.lib.utils.AutoUtils), which no registry
// serves: only the member this project's code calls. Sizes written in pixels of the design
// (meta-data "design_width" and "design_height" of the application in the manifest, as AutoLayout
// reads them) are scaled to the screen; without that meta-data the sizes stay as they are.
package com.ll.autolayout.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    private static final String KEY_DESIGN_WIDTH = "design_width";

    private static final String KEY_DESIGN_HEIGHT = "design_height";

    /** The design size in pixels; 0 while unknown. */
    private static int designWidth;

    private static int designHeight;

    private AutoUtils() {
    }

    /**
     * Scales the view and the views inside it from the design size to the screen: layout width and
     * height, margins, paddings and text sizes. Widths scale with the screen's width, heights with
     * its height.
     */
    public static void autoSize(View view) {
        Context context = view.getContext();
        readDesignSize(context);
        // Without the meta-data nothing is scaled here; AutoLayout itself throws, asking for
        // design_width and design_height.
        if (designWidth <= 0 || designHeight <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        autoSize(view, (float) metrics.widthPixels / designWidth,
                (float) metrics.heightPixels / designHeight);
    }

    private static void autoSize(View view, float scaleX, float scaleY) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scale(params.width, scaleX);
            }
            if (params.height > 0) {
                params.height = scale(params.height, scaleY);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = scale(margins.leftMargin, scaleX);
                margins.topMargin = scale(margins.topMargin, scaleY);
                margins.rightMargin = scale(margins.rightMargin, scaleX);
                margins.bottomMargin = scale(margins.bottomMargin, scaleY);
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft(), scaleX), scale(view.getPaddingTop(), scaleY),
                scale(view.getPaddingRight(), scaleX), scale(view.getPaddingBottom(), scaleY));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleX);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i), scaleX, scaleY);
            }
        }
    }

    private static int scale(int size, float scale) {
        return Math.round(size * scale);
    }

    private static synchronized void readDesignSize(Context context) {
        if (designWidth > 0 && designHeight > 0) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidth = metaData.getInt(KEY_DESIGN_WIDTH);
                designHeight = metaData.getInt(KEY_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no design size: the sizes stay as they are
        }
    }
}
