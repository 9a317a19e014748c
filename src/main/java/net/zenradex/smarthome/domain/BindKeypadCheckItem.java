/*
 * Records one keypad-binding check between a keypad key and a device way, with display names,
 * addresses, scene data, a status, a creation time and a sleep value. compare decides whether two
 * items refer to the same binding using four identifying fields only.
 */
package net.zenradex.smarthome.domain;

import java.util.Date;

public class BindKeypadCheckItem {
    /**
     * Status value that marks a successful check; it differs from the "00" default in status, so a
     * new item never starts successful.
     */
    public static final String SUCCESS = "01";
    /**
     * The three display names default to null, unlike the identifier fields below, which start as
     * empty strings.
     */
    private String deviceName;
    private String keypadName;
    private String wayName;
    
    private String mac = "";
    private String shortAdd = "";
    private String deviceId = "";
    private String wayId = "";
    private String status = "00";
    
    private String keypadMac = "";
    private String key = "";
    
    private String sceneId = "";
    private String sceneName = "";

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Set when the item is constructed, so it records creation time unless replaced by
     * setCreateDate.
     */
    private Date createDate = new Date();
    /**
     * Defaults to 500; the unit is not fixed by this class.
     */
    private int sleep = 500;
    
    private String extension = "";
    
    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getKeypadName() {
        return keypadName;
    }

    public void setKeypadName(String keypadName) {
        this.keypadName = keypadName;
    }

    public String getWayId() {
        return wayId;
    }

    public void setWayId(String wayId) {
        this.wayId = wayId;
    }
   
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getShortAdd() {
        return shortAdd;
    }

    public void setShortAdd(String shortAdd) {
        this.shortAdd = shortAdd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeypadMac() {
        return keypadMac;
    }

    public void setKeypadMac(String keypadMac) {
        this.keypadMac = keypadMac;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getSleep() {
        return sleep;
    }
    /**
     * Compares keypadMac, deviceId, key and wayId in that order, stopping at the first mismatch;
     * mac, shortAdd, status, scene, names, dates, sleep and extension are ignored. Example: both
     * items have keypadMac "A", deviceId "1" and key "2", but wayId "3" and "4", giving true,
     * true, true, then false. A null item, or a null field on key1, throws NullPointerException.
     */
    public static boolean compare(BindKeypadCheckItem key1, BindKeypadCheckItem key2) {
        boolean result = true;
        if(result) {
            result = key1.getKeypadMac().equals(key2.getKeypadMac());
        }
        if(result) {
            result = key1.getDeviceId().equals(key2.getDeviceId());
        }
        if(result) {
            result = key1.getKey().equals(key2.getKey());
        }
        if(result) {
            result = key1.getWayId().equals(key2.getWayId());
        }
        return result;
    }
    
}
