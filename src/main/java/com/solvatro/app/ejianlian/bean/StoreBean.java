/*
 * Holds one store's id, name, address and phone.
 */
package com.solvatro.app.ejianlian.bean;

/**
 * A store (gym).
 */
public class StoreBean {

    /**
     * storeId and storeName have setters only, so just the address and phone can be read back
     * through this class.
     */
    private long storeId;
    private String storeName;
    private String storeAddress;
    /**
     * Kept as a string, so any leading zeros or separators survive.
     */
    private String storePhone;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }
}
