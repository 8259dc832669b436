/*
 * Holds one calendar day's availability: a day number, a count, and start and end strings.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * The availability of one day of the appointment calendar.
 */
public class AppointBean {

    private int day;
    /**
     * Plain int with no range check; read through getCount, while start and end can only be set.
     */
    private int count;
    private String start;
    private String end;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
