/*
 * Holds one topic category: id, icon, title, summary, member count and a selection flag.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A topic category of the circle.
 */
public class TopicCategoryBean {

    private long topicCateId;
    /**
     * Read and written through getTopicCateICon and setTopicCateICon, spelled with a capital C,
     * not through names built from the field.
     */
    private String topicCateIcon;
    private String topicTitle;
    private String summary;
    /**
     * A plain int with no range check.
     */
    private int personNum;
    /**
     * A UI flag that sits beside the server data; it starts false and changes only through
     * setSelect.
     */
    private boolean select;

    public long getTopicCateId() {
        return topicCateId;
    }

    public void setTopicCateId(long topicCateId) {
        this.topicCateId = topicCateId;
    }

    public String getTopicCateICon() {
        return topicCateIcon;
    }

    public void setTopicCateICon(String topicCateIcon) {
        this.topicCateIcon = topicCateIcon;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
