/*
 * Mutable record tying one event to one end device by event id, numeric flash id, device id and
 * MAC, with a status and separate action and condition check codes; it only stores values.
 */
package net.zenradex.smarthome.domain;

public class CheckEndDeviceEventItem {
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEventFlashId() {
        return eventFlashId;
    }

    public void setEventFlashId(int eventFlashId) {
        this.eventFlashId = eventFlashId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * eventFlashId starts at 0; the String fields start empty rather than null, so they can be
     * compared or concatenated before any setter runs.
     */
    private int eventFlashId;
    private String id = "";
    private String eventId = "";
    private String devId = "";
    private String devMac = "";
    private int status = 0;

    public int getActionCheckCode() {
        return actionCheckCode;
    }

    public void setActionCheckCode(int actionCheckCode) {
        this.actionCheckCode = actionCheckCode;
    }

    public int getConditionCheckCode() {
        return conditionCheckCode;
    }

    public void setConditionCheckCode(int conditionCheckCode) {
        this.conditionCheckCode = conditionCheckCode;
    }

    private int actionCheckCode = 0;
    private int conditionCheckCode = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
