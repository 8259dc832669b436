/*
 * Holds one course for the list and detail views: id, image, title, price, head count, time,
 * group, keywords, address, property lines and content. Nested LessonProperty items carry the icon
 * and text of each property line.
 */
package com.solvatro.app.ejianlian.bean;

import java.util.List;

/**
 * A course (lesson) of the course list and its detail page.
 */
public class LessonBean {

    /**
     * A long id, matching the long ids of sports and archives.
     */
    private long id;
    private String image;
    private String title;
    /**
     * A float, unlike the string prices of health products and orders.
     */
    private float price;
    /**
     * A plain int count with no range check.
     */
    private int personNum;
    private String datetime;
    /**
     * Free text, kept as given.
     */
    private String group;
    private List<String> keyWords;
    private String address;
    /**
     * Each element pairs an icon with a text value. The list reference is stored as passed, not
     * copied.
     */
    private List<LessonProperty> property;
    /**
     * Has a setter but no getter here, so only contentImages among the content fields can be read
     * back.
     */
    private String contentStr;
    /**
     * The setter stores the given list itself, so later changes by the caller remain visible.
     */
    private List<String> contentImages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<String> getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<LessonProperty> getProperty() {
        return property;
    }

    public void setProperty(List<LessonProperty> property) {
        this.property = property;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }
}
