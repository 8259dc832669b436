/*
 * Shows a confirm/cancel dialog whose question text comes from the "title" argument. Either button
 * dismisses the dialog, and only the confirm button then calls the listener passed to
 * setOnSubmitListener.
 */
package com.solvatro.app.ejianlian.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

/**
 * Asks the question of argument "title"; 确定 calls the listener (set after show, read on click).
 */
public class SubmitDialog extends DialogFragment implements View.OnClickListener {

    private SubmitConfirmListener listener;

    public void setOnSubmitListener(SubmitConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window's title bar, because the question is shown in the layout's own title
        // TextView.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment needs an arguments Bundle before its view is created; without one,
        // getArguments() returns null on the next line.
        View view = inflater.inflate(R.layout.dialog_submit, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getArguments().getString("title"));
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Both buttons dismiss first. With no listener set, confirm just closes the dialog like
        // cancel does.
        if (v.getId() == R.id.btn_dialog_confirm && listener != null) {
            listener.onSubmitConfirmed();
        }
    }

    public interface SubmitConfirmListener {
        void onSubmitConfirmed();
    }
}
