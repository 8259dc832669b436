/*
 * Fills the message detail screen from a server response. The loading view is hidden, the JSON is
 * parsed into a MessageBean, and its title, date and description go into the three text views.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.MessageBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class MessageDetailResponseListener implements Response.Listener<String> {

    final MessageDetailActivity activity;

    MessageDetailResponseListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showMessageDetail(response);
    }

    public void showMessageDetail(String response) {
        activity.dismissLoading();
        MessageBean messageBean = JsonParser.getInstance(activity).parseMessageDetail(response);
        // A null parse result leaves the text views as they were; loading is hidden either way.
        if (messageBean != null) {
            activity.messageTitleText.setText(messageBean.getTitle());
            activity.messageDateText.setText(messageBean.getDate());
            activity.messageContentText.setText(messageBean.getDescription());
        }
    }
}
