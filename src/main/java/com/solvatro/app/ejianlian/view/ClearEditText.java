/*
 * Shows a tappable clear icon as the right compound drawable while the field holds text. The
 * constructor builds the icon once, onTextChanged toggles it on each edit, and onTouchEvent treats
 * a release in the right padding area as a tap on it.
 */
package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it holds text; touching the icon empties it.
 */
public class ClearEditText extends EditText {

    private Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.5 times the text size; for example, 16px text gives a 24px icon.
        int size = (int) (getTextSize() * 1.5f);
        clearIcon.setBounds(0, 0, size, size);
        showClearIcon(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // null while the EditText constructor sets the first text
        if (clearIcon != null) {
            showClearIcon(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, and getTotalPaddingRight includes its width, so an x past
        // width minus that lands on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires onTextChanged, which hides the icon again.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }
}
