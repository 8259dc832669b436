/*
 * On any successful feedback response, shows the send-success toast and closes FeedbackActivity;
 * the response body itself is ignored.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ToastUtils;

class FeedbackSuccessListener implements Response.Listener<String>{

    final FeedbackActivity activity;

    FeedbackSuccessListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        finishWithSuccess(response);
    }

    public void finishWithSuccess(String response){

        // The message is looked up from string resources, so it follows the app's localized
        // strings.
        ToastUtils.showToast(activity, activity.getResources().getString(R.string.send_success));
        activity.finish();
    }
}
