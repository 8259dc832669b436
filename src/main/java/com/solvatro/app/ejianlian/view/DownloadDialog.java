/*
 * Prompt on the shared dialog_submit layout. Its title comes from the "title" argument, and its
 * relabeled confirm button opens WebViewActivity. Arguments holding "title" must be set before
 * showing, because onCreateView calls getString directly on getArguments().
 */
package com.solvatro.app.ejianlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.activity.WebViewActivity;

/**
 * Tells the user (argument "title") that WeChat is missing; 去下载 opens its download page (WebViewActivity).
 */
public class DownloadDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getArguments().getString("title"));
        Button downloadButton = view.findViewById(R.id.btn_dialog_confirm);
        downloadButton.setText("去下载");
        downloadButton.setOnClickListener(this);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_confirm) {
            // The intent carries no extras.
            startActivity(new Intent(getActivity(), WebViewActivity.class));
        }
        // Dismissed after starting the activity, and likewise for the cancel button.
        dismiss();
    }
}
