package com.valtelor.tv.aqi.vo;

/**
 * Plain holder of the uid, appType and version strings with getters and setters. It is not
 * Serializable, so putData's object path cannot store it.
 */
public class MobileApp {
    private String uid;
    private String appType;
    private String version;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
