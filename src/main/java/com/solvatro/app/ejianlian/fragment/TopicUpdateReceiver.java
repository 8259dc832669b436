/*
 * Keeps CircleFragment's loaded topics in step with "update_comment" broadcasts. Based on the
 * topic_type extra, it adds one comment, flips the praise flag and sets the praise count, or sets
 * the read count on each topic whose id matches. It then hands the list back to the topic adapter.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.Context;
import android.content.Intent;

import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

/**
 * CircleFragment update receiver
 *
 */
class TopicUpdateReceiver extends UpdateReceiver {
    final CircleFragment fragment;

    TopicUpdateReceiver(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String type = intent.getAction();
        // check type
        if ("update_comment".equals(type)) {
            // update Topic information
            String topicType = intent.getExtras().getString("topic_type");
            int count = 0;
            // Defaults to -1 when the extra is absent; then no topic matches and nothing changes
            // except the adapter reset.
            long topicId = intent.getLongExtra("topicId", -1);
            if (topicType.equals("comment")) {
                // check topicId
                for (TopicBean topicObj : fragment.topics) {
                    if (topicObj.getTopicId() == topicId) {
                        int commentCount = topicObj.getCommentNum();
                        // Adds one to the stored count; for example, 4 comments become 5. Each
                        // topic with the id is updated.
                        topicObj.setCommentNum(++commentCount);
                    }
                }
            } else if (topicType.equals("praise")) {
                // The praise count is taken from the broadcast, not computed. The flag is toggled,
                // so a broadcast delivered twice flips it back.
                count = intent.getExtras().getInt("praiseNum", 0);
                // check topicId
                for (TopicBean topicObj : fragment.topics) {
                    if (topicObj.getTopicId() == topicId) {
                        // set praise
                        topicObj.setPraise(!topicObj.isPraise());
                        // set praise num
                        topicObj.setPraiseNum(count);
                    }
                }
            } else if (topicType.equals("scan")) {
                // The read count is replaced with the sent value, 0 if absent.
                count = intent.getExtras().getInt("scanNum", 0);
                // check topicId
                for (TopicBean topicObj : fragment.topics) {
                    if (topicObj.getTopicId() == topicId) {
                        // set scan num
                        topicObj.setReadNum(count);
                    }
                }
            }
            // set Topic
            fragment.topicAdapter.setTopics(fragment.topics);
        }
    }
}
