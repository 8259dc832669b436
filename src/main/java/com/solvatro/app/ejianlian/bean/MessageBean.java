/*
 * Holds one message for the list and detail screens. Only id, title, description, isRead and date
 * can be read back through getters.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A message of the message list and its detail page.
 */
public class MessageBean {

    private long id;
    /**
     * message, style, status and type have setters only in this class.
     */
    private String message;
    private String title;
    private String style;
    private String description;
    /**
     * Read state is held as an int, not a boolean, so callers compare it against numeric codes.
     */
    private int isRead;
    /**
     * Kept as a string as given, with no parsing.
     */
    private String date;
    private int status;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
