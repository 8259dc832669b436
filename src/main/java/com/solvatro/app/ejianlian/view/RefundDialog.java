/*
 * Notice on dialog_refund showing text and an optional icon from its arguments bundle. setTitle
 * and setImageId write into that bundle, creating it on first use. onCreateView reads it, falling
 * back to the success_refund string and no icon.
 */
package com.solvatro.app.ejianlian.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

/**
 * Result notice: icon (argument "imageId", none if absent) over text (argument "title", 退款成功 if absent).
 * The callers dismiss it after a second.
 */
public class RefundDialog extends DialogFragment {

    /** Sets the text ("title"). */
    public void setTitle(String title) {
        args().putString("title", title);
    }

    /** Sets the icon ("imageId", a drawable id). */
    public void setImageId(int imageId) {
        args().putInt("imageId", imageId);
    }

    /**
     * Creates the bundle on first use, so either setter can be called first.
     */
    private Bundle args() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_refund, container, false);
        // An empty bundle stands in when neither setter was called, so both defaults apply.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("title");
        ((TextView) view.findViewById(R.id.tv_dialog_title))
                .setText(title != null ? title : getString(R.string.success_refund));
        int imageId = args.getInt("imageId");
        // getInt returns 0 for a missing key, and 0 is not a valid resource id, so 0 means no
        // icon.
        if (imageId != 0) {
            ImageView imageView = view.findViewById(R.id.iv_dialog_image);
            imageView.setImageResource(imageId);
            imageView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
