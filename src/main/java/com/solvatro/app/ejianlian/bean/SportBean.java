/*
 * Holds one sport for the home list and detail views: id, image, title, a star name and number,
 * keywords, content and content images.
 */
package com.solvatro.app.ejianlian.bean;

import java.util.List;

/**
 * A sport (project) of the home list and its detail page.
 */
public class SportBean {

    private long id;
    private String image;
    private String title;
    /**
     * starName is text and starNum is an int, and each is set on its own.
     */
    private String starName;
    private int starNum;
    /**
     * Read through getKeyword and written through setKeyWords. The list reference is stored as
     * passed.
     */
    private List<String> keyWords;
    /**
     * Has a setter but no getter here.
     */
    private String content;
    /**
     * Singular name, unlike the contentImages of lessons and health products; the list is stored
     * as passed.
     */
    private List<String> contentImage;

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

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public List<String> getKeyword() {
        return keyWords;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContentImage() {
        return contentImage;
    }

    public void setContentImage(List<String> contentImage) {
        this.contentImage = contentImage;
    }
}
