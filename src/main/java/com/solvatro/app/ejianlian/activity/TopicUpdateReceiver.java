/*
 * Keeps TopicActivity's topic list in step with update_comment broadcasts. For each topic whose id
 * matches the topicId extra, topic_type decides the change. A comment bumps the comment count, a
 * praise flips the praise flag and sets its count, and a scan sets the read count. The list is
 * then pushed back to the adapter.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

class TopicUpdateReceiver extends UpdateReceiver {
    final TopicActivity activity;

    TopicUpdateReceiver(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // While activity.praised is set, every broadcast is ignored after the superclass handling.
        if (activity.praised) {
            return;
        }
        if ("update_comment".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            String type = extras.getString("topic_type");
            // A missing topicId gives -1, which matches only a topic whose id is -1.
            long topicId = intent.getLongExtra("topicId", -1);
            if (type.equals("comment")) {
                // Every topic with a matching id is updated, so duplicates each change; for
                // example, a comment count of 4 becomes 5.
                for (TopicBean t : activity.topics) {
                    if (t.getTopicId() == topicId)
                        t.setCommentNum(t.getCommentNum() + 1);
                }
            } else if (type.equals("praise")) {
                int praiseNum = intent.getExtras().getInt("praiseNum");
                for (TopicBean t : activity.topics) {
                    if (t.getTopicId() == topicId) {
                        t.setPraise(!t.isPraise());
                        t.setPraiseNum(praiseNum);
                    }
                }
            } else if (type.equals("scan")) {
                // A missing scanNum sets the read count to 0; a missing praiseNum above likewise
                // gives 0.
                int scanNum = intent.getExtras().getInt("scanNum", 0);
                for (TopicBean t : activity.topics) {
                    if (t.getTopicId() == topicId)
                        t.setReadNum(scanNum);
                }
            }
            // This runs for any type, including one that matches no branch.
            activity.topicAdapter.setTopics(activity.topics);
        }
    }
}
