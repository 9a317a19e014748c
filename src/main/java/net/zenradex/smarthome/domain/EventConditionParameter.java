/*
 * Holds one parameter of an event condition: the device way it targets, the status it expects, and
 * a value with a comparison direction. Event reads wayId, status, paraValue, underOrExceed and
 * notReceivedAlarmTime. The other fields are only carried through getters and setters.
 */
package net.zenradex.smarthome.domain;

import java.io.Serializable;

/**
 *
 * 条件参数
 *
 */
public class EventConditionParameter implements Serializable {

    private String deviceId = "";
    private int notReceivedAlarmTime = 0;
    private String deviceMac = "";
    private int wayNum = 0;
    private int deviceType = -1;
    private String wayId = "";
    /**
     * Compared with a DeviceWayStatus name in Event.checkSCDIS and with a door contact's security
     * status value. For door contacts, "ALL" and "STOP" accept any state.
     */
    private String status = "";

    private int availableTime = 0;
    /**
     * 大于小于等于
     */
    private int underOrExceed = 1;

    private int operators = 0;

    /**
     * Parsed with Integer.parseInt when compared. With underOrExceed 1, an air reading must be at
     * least this value, while a global parameter must be strictly greater. 0 means equal. -1 means
     * at most for readings, and any negative value means strictly less for global parameters.
     */
    private String paraValue = "0";

    public String getWayId() {
        return wayId;
    }

    public void setWayId(String wayId) {
        this.wayId = wayId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNotReceivedAlarmTime() {
        return notReceivedAlarmTime;
    }

    public void setNotReceivedAlarmTime(int notReceivedAlarmTime) {
        this.notReceivedAlarmTime = notReceivedAlarmTime;
    }

    public int getUnderOrExceed() {
        return underOrExceed;
    }

    public void setUnderOrExceed(int underOrExceed) {
        this.underOrExceed = underOrExceed;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String value) {
        this.paraValue = value;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getWayNum() {
        return wayNum;
    }

    public void setWayNum(int wayNum) {
        this.wayNum = wayNum;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(int availableTime) {
        this.availableTime = availableTime;
    }

    public int getOperators() {
        return operators;
    }

    public void setOperators(int operators) {
        this.operators = operators;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
