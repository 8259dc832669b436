/*
 * Holds one archive entry as a long id and a date string, both with getters and setters.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A fitness archive (assessment) of the member.
 */
public class ArchiveBean {

    private String date;
    private long id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
