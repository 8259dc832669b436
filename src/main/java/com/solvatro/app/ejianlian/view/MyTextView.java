package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView of a topic's content (the text TopicActionController.formatContent builds).
 */
public class MyTextView extends TextView {

    /**
     * Only the XML-inflation constructor exists, so the view is meant to be created from layouts.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
