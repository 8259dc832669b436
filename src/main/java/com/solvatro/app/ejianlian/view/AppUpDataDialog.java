/*
 * Shows an update prompt with the note given to the constructor, reusing the dialog_submit layout
 * and relabeling its title and two buttons. The note travels in the fragment arguments and is read
 * back in onCreateView. The confirm listener is a plain field, set with setListener and read only
 * when the confirm button is clicked.
 */
package com.solvatro.app.ejianlian.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

/**
 * "New version" dialog showing the update note; 立即更新 calls the listener (set after show, read on click).
 */
public class AppUpDataDialog extends DialogFragment implements View.OnClickListener {

    private OnConfirmListener listener;

    /**
     * Used by the framework when it recreates the fragment; the arguments bundle set by the other
     * constructor is restored with it.
     */
    public AppUpDataDialog() {
    }

    /**
     * Stores the note under "updateNote", the key onCreateView reads.
     */
    public AppUpDataDialog(String updateNote) {
        Bundle args = new Bundle();
        args.putString("updateNote", updateNote);
        setArguments(args);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the window title bar because the layout has its own title view;
        // theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("发现新版本");
        TextView noteView = view.findViewById(R.id.tv_dialog_message);
        noteView.setText(getArguments().getString("updateNote"));
        noteView.setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.btn_dialog_cancel)).setText("以后再说");
        Button confirmButton = view.findViewById(R.id.btn_dialog_confirm);
        confirmButton.setText("立即更新");
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before anything else, so both buttons close the dialog, and the listener runs
        // only for confirm.
        dismiss();
        if (v.getId() == R.id.btn_dialog_confirm && listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
