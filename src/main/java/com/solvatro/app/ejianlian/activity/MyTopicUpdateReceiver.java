/*
 * Keeps the loaded topic list in step with changes made on other screens. For an "update_comment"
 * broadcast, the "topic_type" extra picks the change applied to every topic whose id equals the
 * "topicId" extra. "comment" adds one comment, "praise" flips the praise flag and takes the count
 * from "praiseNum", and "scan" sets the read count from "scanNum". The adapter is then given the
 * list again so it redraws.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;

import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

class MyTopicUpdateReceiver extends UpdateReceiver {

    final MyTopicActivity activity;

    MyTopicUpdateReceiver(MyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Nothing at all is updated while the activity's praised flag is set.
        if (!activity.praised) {
            String action = intent.getAction();
            if ("update_comment".equals(action)) {
                String topic_type = intent.getExtras().getString("topic_type");
                // The id defaults to -1 when the extra is absent. Every topic with a matching id
                // is changed, so duplicates of one id all change.
                long topicId = intent.getLongExtra("topicId", -1);
                if (topic_type.equals("comment")) {
                    for (TopicBean bean : activity.topics) {
                        if (bean.getTopicId() == topicId) {
                            // The count goes up locally, for example from 4 comments to 5, without
                            // asking the server.
                            bean.setCommentNum(bean.getCommentNum() + 1);
                        }
                    }
                } else if (topic_type.equals("praise")) {
                    // getInt gives 0 if praiseNum is missing.
                    int praiseNum = intent.getExtras().getInt("praiseNum");
                    for (TopicBean bean : activity.topics) {
                        if (bean.getTopicId() == topicId) {
                            bean.setPraise(!bean.isPraise());
                            bean.setPraiseNum(praiseNum);
                        }
                    }
                } else if (topic_type.equals("scan")) {
                    int scanNum = intent.getExtras().getInt("scanNum", 0);
                    for (TopicBean bean : activity.topics) {
                        if (bean.getTopicId() == topicId) {
                            bean.setReadNum(scanNum);
                        }
                    }
                }
                // This runs for any topic_type under this action, even one that matched none of
                // the three branches.
                activity.topicAdapter.setTopics(activity.topics);
            }
        }
    }
}
