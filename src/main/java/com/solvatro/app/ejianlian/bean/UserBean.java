/*
 * Holds a user's id, share ids, birthday, sex, name, icon, phone, job and balance. Being
 * Serializable, it can be passed whole between screens and nested in other beans.
 */
package com.solvatro.app.ejianlian.bean;

import java.io.Serializable;

/**
 * A user: the logged-in member, or the author of a topic.
 */
public class UserBean implements Serializable {

    /**
     * A long id; every other field here is a string.
     */
    private long userId;
    /**
     * shareUid and sharePlat are kept as given strings, with no check that they agree.
     */
    private String shareUid;
    private String sharePlat;
    /**
     * birthday and sex are strings, stored without parsing or validation.
     */
    private String birthday;
    private String sex;
    private String userName;
    private String userIcon;
    private String telephone;
    /**
     * Has a setter only, so it cannot be read back through this class.
     */
    private String job;
    /**
     * Kept as a string, so numeric use means parsing it first.
     */
    private String balance;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getSharePlat() {
        return sharePlat;
    }

    public void setSharePlat(String sharePlat) {
        this.sharePlat = sharePlat;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
