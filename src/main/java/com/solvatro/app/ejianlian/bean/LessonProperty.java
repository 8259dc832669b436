package com.solvatro.app.ejianlian.bean;

/**
 * One property line (icon and text) of a course detail.
 */
public class LessonProperty {

    private String icon;
    /**
     * Both values are stored as given and are null until set.
     */
    private String value;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
