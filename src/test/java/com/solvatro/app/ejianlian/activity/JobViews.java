package com.solvatro.app.ejianlian.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the image in a view, the texts of a list's items. */
final class JobViews {

    /** Whether the view shows the image the app's loader fetched from that URL. */
    static boolean showsImage(ImageView view, String url) {
        // Only a BitmapDrawable has a bitmap to compare, so any other drawable, or none, reads as
        // false.
        Drawable drawable = view.getDrawable();
        // The loader can cache several sizes of one URL, so this checks all of them by identity;
        // an evicted bitmap reads as false.
        return drawable instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) drawable).getBitmap());
    }

    /** A drawn state nothing else tells (the lit stars, the indicator's page): the view's own field. */
    static Object drawn(View view, String field) {
        try {
            Field f = view.getClass().getDeclaredField(field);
            // getDeclaredField sees only the view's own class, not its parents; a field it lacks
            // fails the test.
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The item views of the list, as its adapter makes them (headers and footers left out). */
    static List<View> items(ListView list, int idInItem) {
        List<View> items = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A fresh view with no convertView, so this works before the list is laid out.
            View item = adapter.getView(i, null, list);
            // Header and footer rows lack the item's id, so this drops them.
            if (item.findViewById(idInItem) != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The text of that view in each item of the list. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View item : items(list, id)) {
            // Assumes the id names a TextView in every kept item.
            texts.add(((TextView) item.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
