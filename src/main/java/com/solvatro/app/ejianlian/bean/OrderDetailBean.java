/*
 * Holds one order, whether listed or being made: ids, contact, title, address, prices, status,
 * type, dates, payment way, time range, shop phone, day, length and a CalendarDate. Being
 * Serializable, it can be passed whole between screens.
 */
package com.solvatro.app.ejianlian.bean;

import com.solvatro.app.ejianlian.calendar.date.CalendarDate;

import java.io.Serializable;

/**
 * An order: one of my orders, or the one being created.
 */
public class OrderDetailBean implements Serializable {

    /**
     * An int, while uid and lessonId are longs.
     */
    private int orderId;
    /**
     * uid has a setter only, so it cannot be read back through this class.
     */
    private long uid;
    private String phoneNum;
    private String orderNo;
    private String orderTitle;
    private String orderAddress;
    /**
     * totalPrice and payment are strings, so any sum or comparison must parse them first.
     */
    private String totalPrice;
    private String payment;
    /**
     * A numeric status code, kept next to statusName, its display text. Setting one does not
     * change the other.
     */
    private int orderStatus;
    private String statusName;
    private String cover;
    /**
     * A string, not a numeric code.
     */
    private String orderType;
    private String createDate;
    /**
     * endDate and expiry have setters only here.
     */
    private String endDate;
    private long lessonId;
    /**
     * Free text, kept as given.
     */
    private String payWay;
    /**
     * startTime, endTime, cTime, day and sumTime are all strings, stored as given without parsing.
     */
    private String startTime;
    private String endTime;
    private int expiry;
    /**
     * Reached through getcTime and setcTime, so the lowercase c stays in the accessor names.
     */
    private String cTime;
    private String shopTel;
    private String day;
    private String sumTime;
    /**
     * Java serialization writes this field with the rest, so a non-null value must be of a
     * Serializable type or writing fails with NotSerializableException.
     */
    private CalendarDate orderDate;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSumTime() {
        return sumTime;
    }

    public void setSumTime(String sumTime) {
        this.sumTime = sumTime;
    }

    public CalendarDate getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(CalendarDate orderDate) {
        this.orderDate = orderDate;
    }
}
