/*
 * Holds the update data for the latest app version. Being Serializable, it can be passed whole
 * between components.
 */
package com.solvatro.app.ejianlian.bean;

import java.io.Serializable;

/**
 * The latest app version, as the update check answers it.
 */
public class AppBean implements Serializable {

    /**
     * appId, updateTime and versionName have setters only, so they are written here but cannot be
     * read back through this class.
     */
    private String appId;
    private String updateTime;
    private String updateNote;
    /**
     * The only numeric field; it is read with getVersionCode, while versionName stays as text.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateNote() {
        return updateNote;
    }

    public void setUpdateNote(String updateNote) {
        this.updateNote = updateNote;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
