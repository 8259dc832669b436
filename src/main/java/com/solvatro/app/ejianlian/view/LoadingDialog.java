/*
 * Dialog built from dialog_loading with the caller's theme; setMessage writes into the message
 * view found once at construction.
 */
package com.solvatro.app.ejianlian.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

/**
 * Spinner dialog shown while a request runs, with an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        // Looked up only after setContentView, since findViewById searches the content set there.
        messageView = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
