/*
 * Holds one end-time choice for an appointment: end time, total length and summed price.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A possible end time of an appointment, with its length and price.
 */
public class AppointEndTimeBean {

    private String endTime;
    private String totalTime;
    /**
     * All three values are kept as strings exactly as given, with no parsing or arithmetic, so any
     * format checks must happen where they are set.
     */
    private String sumPrice;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
