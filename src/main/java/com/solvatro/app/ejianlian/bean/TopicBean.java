/*
 * Holds one topic: its id, time, text, three counters, author, category, praise flag and images.
 * The author is a nested UserBean and the category a nested TopicCategoryBean.
 */
package com.solvatro.app.ejianlian.bean;

import java.util.List;

/**
 * A topic (post) of the circle.
 */
public class TopicBean {

    private long topicId;
    private String topicTime;
    private String topicContent;
    /**
     * readNum, commentNum and praiseNum are plain ints set from outside; nothing here recounts
     * them.
     */
    private int readNum;
    private int commentNum;
    private int praiseNum;
    /**
     * A nested UserBean, held by reference.
     */
    private UserBean user;
    /**
     * A nested category held by reference, so changes made through getTopicCate affect this
     * topic's copy.
     */
    private TopicCategoryBean topicCate;
    /**
     * Read through isPraise and independent of praiseNum, so flipping one leaves the other
     * unchanged unless the caller updates both.
     */
    private boolean praise;
    /**
     * The setter stores the given list itself; it may be null if never set.
     */
    private List<String> topicImage;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTime() {
        return topicTime;
    }

    public void setTopicTime(String topicTime) {
        this.topicTime = topicTime;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TopicCategoryBean getTopicCate() {
        return topicCate;
    }

    public void setTopicCate(TopicCategoryBean topicCate) {
        this.topicCate = topicCate;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public List<String> getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(List<String> topicImage) {
        this.topicImage = topicImage;
    }
}
