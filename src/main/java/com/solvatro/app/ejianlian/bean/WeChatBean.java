/*
 * Holds the WeChat Pay parameters for one order: app id, partner id, prepay id, nonce, timestamp,
 * package and sign.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * The WeChat Pay parameters of an order.
 */
public class WeChatBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The only numeric field; the rest are strings held exactly as set.
     */
    private long timestamp;
    /**
     * Named packages and reached through getPackages and setPackages.
     */
    private String packages;
    /**
     * Stored as given; nothing here computes or checks it against the other fields.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
