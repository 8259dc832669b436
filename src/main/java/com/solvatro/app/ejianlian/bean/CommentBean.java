/*
 * Holds one comment on a topic: three ids and four display strings for the commenter's icon, name,
 * time and text.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A comment on a topic.
 */
public class CommentBean {

    /**
     * commentId, commenterId and topicId have setters only; just the four strings can be read back
     * through getters.
     */
    private long commentId;
    private long commenterId;
    private long topicId;
    private String commenterIcon;
    private String commenterName;
    /**
     * The time is kept as a string and never parsed here, so whatever format the caller sets is
     * shown as is.
     */
    private String commentTime;
    private String commentContent;

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommenterId(long commenterId) {
        this.commenterId = commenterId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getCommenterIcon() {
        return commenterIcon;
    }

    public void setCommenterIcon(String commenterIcon) {
        this.commenterIcon = commenterIcon;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
