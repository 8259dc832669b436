/*
 * Holds the health-check product's display data: images, titles, keywords, content, content images
 * and price. The id and contentStr can be set but not read back through this class.
 */
package com.solvatro.app.ejianlian.bean;

import java.util.List;

/**
 * The health-check product.
 */
public class HealthBean {

    private int id;
    /**
     * A single string, unlike contentImages, which is a list.
     */
    private String images;
    private String title;
    private String subTitle;
    /**
     * The setter stores the given list reference itself, so later changes to that list by the
     * caller show through getKeyWords.
     */
    private List<String> keyWords;
    private String contentStr;
    private List<String> contentImages;
    /**
     * Kept as text; LessonBean holds its price as a float instead.
     */
    private String price;

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<String> getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
