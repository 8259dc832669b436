/*
 * Holds one scored item of an archive: an int id, an int score and a description.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * One score of a fitness archive.
 */
public class ArchiveDetailBean {

    private int id;
    /**
     * Stored as given, with no range or sign check.
     */
    private int score;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
