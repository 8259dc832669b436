/*
 * Closes the publish screen's photo popup and does nothing else.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;

class PublishTopicDismissListener implements View.OnClickListener {

    final PublishTopicActivity activity;

    PublishTopicDismissListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
