/*
 * Describes an automation event: a daily time window, an on/off switch, grouped conditions, linked
 * scenes with delays, and target users. checkTime tests whether a moment falls inside the
 * start/end window and wraps past midnight when needed. checkCondition groups the conditions by
 * groupIndex and returns true as soon as one group passes. A group first needs recent alarms from
 * its security devices, then passing global parameter comparisons, and then one of two device
 * checks, chosen by the alarm context's device type. The private and public check helpers each
 * judge one part of a group.
 */
package net.zenradex.smarthome.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * <p/>
 * 事件
 */
public class Event {
    /**
     * ID
     */
    private String id = UUID.randomUUID().toString();

    /**
     * 名称
     */
    private String name = "";

    /**
     * 开始时间
     */
    private String startTime = "00:00";

    /**
     * 结束时间
     */
    private String endTime = "23:59";

    /**
     * 同组条件间隔时间（分钟#秒）
     */
    private String timeInterval = "01#00";

    /**
     * A value of 0 makes checkCondition return false; any other value lets it evaluate the
     * conditions.
     */
    private int onOff = 1;

    private int endDeviceFlashId = 0;

    /**
     * 条件
     */
    private List<EventCondition> eventConditions = new ArrayList<EventCondition>();

    /**
     * 关联的全局参数
     */
    private Map<String, Integer> associatingGlobalParameters = new HashMap<String, Integer>();

    /**
     * 延迟时间
     */
    private int delay = 0;

    /**
     * 场景ID
     */
    private List<String> sceneIdList = new ArrayList<String>();

    /**
     * 场景的延迟时间
     */
    private Map<String, String> sceneDelay = new HashMap<String, String>();

    /**
     * 用户ID
     */
    private List<String> userIdList = new ArrayList<String>();

    /**
     * Defaults to the moment the object is created, in epoch milliseconds.
     */
    private Long lastExecuteTime = new Date().getTime();

    public Long getLastExecuteTime() {
        return lastExecuteTime;
    }

    public void setLastExecuteTime(Long executeTime) {
        this.lastExecuteTime = executeTime;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public List<String> getSceneIdList() {
        return sceneIdList;
    }

    public void setSceneIdList(List<String> sceneIdList) {
        this.sceneIdList = sceneIdList;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 检查在当前时间能否执行
     *
     * @param date Date
     * @return boolean
     */
    public boolean checkTime(Date date) {

        // Builds absolute times by joining the day of date with the HH:mm start and end strings,
        // so both first fall on the same calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date startTime = dateTimeFormat.parse(dateFormat.format(date) + " " + getStartTime());
            Date endTime = dateTimeFormat.parse(dateFormat.format(date) + " " + getEndTime());

            // The window wraps midnight, or covers a full day when start equals end. Example with
            // start 22:00 and end 06:00: at 23:00 the end moves to 06:00 the next day, giving
            // true. At 05:00 the start moves back to 22:00 the previous day, giving true. At 12:00
            // the start also moves back, and 12:00 is past 06:00, giving false.
            if (startTime.getTime() >= endTime.getTime()) {
                if (date.getTime() >= startTime.getTime())
                    endTime = dateTimeFormat.parse(dateFormat.format(new Date(date.getTime() + 24 * 60 * 60 * 1000)) + " " + getEndTime());
                if (date.getTime() < startTime.getTime())
                    startTime = dateTimeFormat.parse(dateFormat.format(new Date(date.getTime() - 24 * 60 * 60 * 1000)) + " " + getStartTime());
            }

            // Start is inclusive and end is exclusive, so with the default 00:00 to 23:59 the
            // minute 23:59 itself is outside the window.
            if (date.getTime() >= startTime.getTime() && date.getTime() < endTime.getTime())
                return true;
            return false;

        } catch (ParseException ex) {
            // A start or end time not in HH:mm form makes the event never match.
            return false;
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    public List<EventCondition> getEventConditions() {
        return eventConditions;
    }

    public void setEventConditions(List<EventCondition> eventConditions) {
        this.eventConditions = eventConditions;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * 检查参数是否关联此事件
     *
     * @param deviceWayOrGlobalParameterId String
     * @return boolean
     */
    public boolean hasAssociated(String deviceWayOrGlobalParameterId) {
        // Matches either a condition's device id or its global parameter name. The first hit
        // returns true, and an event with no conditions gives false.
        for (EventCondition eventCondition : getEventConditions()) {
            if (eventCondition.getDevice().getId().equals(deviceWayOrGlobalParameterId))
                return true;
            if (eventCondition.getGlobalParameter().equals(deviceWayOrGlobalParameterId))
                return true;
        }
        return false;
    }

    /**
     * 检查能否执行事件的条件
     * <p/>
     * 条件按组检查，有一组成立则成立
     *
     * @param alarmContext AlarmContext
     * @return boolean
     */
    public boolean checkCondition(Date now, AlarmContext alarmContext, Map<String, GlobalParameter> globalParameterMap) {
        // An event with no conditions, or one switched off with onOff == 0, never fires.
        if (getEventConditions().size() == 0)
            return false;
        if(onOff == 0)
            return false;

        // Conditions that share a groupIndex form one group that must pass as a whole. Any passing
        // group returns true, so the HashMap's key order only decides which group is found first,
        // not the result.
        Map<String, List<EventCondition>> eventConditionGroup = new HashMap<String, List<EventCondition>>();
        for (EventCondition eventCondition : getEventConditions()) {
            String group = eventCondition.getGroupIndex() + "";
            if (eventConditionGroup.get(group) == null)
                eventConditionGroup.put(group, new ArrayList<EventCondition>());
            eventConditionGroup.get(group).add(eventCondition);
        }

        // timeInterval is minutes#seconds: "01#00" gives 60000 ms and "00#30" gives 30000 ms. A
        // value without '#' or with non-numeric parts throws instead of returning false. A result
        // of 0 or less removes the recency limits below.
        String[] times = timeInterval.split("#");
        long time = Integer.parseInt(times[0]) * 60 * 1000 + Integer.parseInt(times[1]) * 1000;

        for (String group : eventConditionGroup.keySet()) {

            List<EventCondition> eventConditions = eventConditionGroup.get(group);

            // 安防设备须在间隔时间内报警过
            boolean preGood = true;

            // Every security-device condition must have alarmed within the interval, or at any
            // time when the interval is 0 or less; otherwise the group fails. Inside that limit a
            // non-moving device passes. A moving sensor passes only when its first way has no
            // parameter, the parameter's notReceivedAlarmTime is 0 or less, or the sensor reports
            // nobody.
            for (EventCondition eventCondition : eventConditions) {
                if (!eventCondition.isDeviceCondition() || !eventCondition.getDevice().isSecurityDevice())
                    continue;

                if (time <= 0 || now.getTime() - eventCondition.getDevice().getSensorLastAlarmTime() < time) {
                    if (!FunctionType.MOVINGSENSOR.equals(eventCondition.getDevice().getFunctionType()))
                        continue;

                    // moving sensor: not received alarm with status other than "00" fails
                    DeviceWay dW = eventCondition.getDevice().getDeviceWayList().get(0);
                    // Only the first way of the moving sensor is checked, so the device needs at
                    // least one way or get(0) throws.
                    EventConditionParameter parameter = eventCondition.findEventConditionParameterByWayId(dW.getId());
                    if (parameter == null || parameter.getNotReceivedAlarmTime() <= 0 || Security.MOVING_SENSOR_NOBODY.equals(dW.getSecurity().getMovingSensorStatus()))
                        continue;
                }

                preGood = false;
                break;
            }

            if (preGood) {
                boolean globalParametersPass = true;
                for (EventCondition eventCondition : eventConditions) {
                    // Only non-device conditions that name a global parameter are compared. A
                    // condition without parameters fails the group, and a name missing from
                    // globalParameterMap is skipped and passes. The first parameter's paraValue is
                    // compared as follows: underOrExceed 0 means equal, above 0 means strictly
                    // greater and below 0 means strictly less. For paraValue "5" with
                    // underOrExceed 1, a value of 6 passes and 5 fails.
                    if (!eventCondition.isDeviceCondition() && !eventCondition.getGlobalParameter().equals("")) {
                        if (eventCondition.getParameters().size() < 1) {
                            globalParametersPass = false;
                            break;
                        }

                        EventConditionParameter eventConditionParameter = eventCondition.getParameters().get(0);

                        int conditionValue = Integer.parseInt(eventConditionParameter.getParaValue());
                        GlobalParameter globalParameter = globalParameterMap.get(eventCondition.getGlobalParameter());

                        if (globalParameter == null)
                            continue;
                        if (eventConditionParameter.getUnderOrExceed() == 0 && globalParameter.getValue().intValue() != conditionValue) {
                            globalParametersPass = false;
                            break;
                        }
                        if (eventConditionParameter.getUnderOrExceed() > 0 && globalParameter.getValue().intValue() <= conditionValue) {
                            globalParametersPass = false;
                            break;
                        }
                        if (eventConditionParameter.getUnderOrExceed() < 0 && globalParameter.getValue().intValue() >= conditionValue) {
                            globalParametersPass = false;
                            break;
                        }
                    }
                }
                // Both checks run even when globalParametersPass is false.
                boolean[] checkAlarmR = checkSCDIS(eventConditions, now.getTime(), time);
                boolean defenceAlarmCheck = checkSensorAndSecurity(eventConditions);
                if (globalParametersPass) {
                    // If the alarm came from a device that is neither security nor sensor, the
                    // group needs a recent state change and matching statuses on its controlled
                    // devices. Otherwise, including a null alarm device type, it needs matching
                    // statuses plus passing sensor and security checks. alarmContext itself must
                    // not be null.
                    if (alarmContext.getAlarmDeviceType() != null && !Device.isSecurityDevice(alarmContext.getAlarmDeviceType()) && !Device.isSensorDevice(alarmContext.getAlarmDeviceType())) {
                        if (checkAlarmR[0] && checkAlarmR[1])
                            return true;
                    } else {
                        if (checkAlarmR[1] && defenceAlarmCheck)
                            return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks only device conditions on sensor or security devices: COMBINATION devices by their
     * air readings and all others by their alarm state. The first failure ends the scan, and
     * having nothing to check gives true.
     */
    private boolean checkSensorAndSecurity(List<EventCondition> eventConditions) {
        boolean scdis = true;

        for (EventCondition eventCondition : eventConditions) {
            if (!eventCondition.isDeviceCondition()
                    || (!Device.isSensorDevice(eventCondition.getDevice().getType()) && !Device.isSecurityDevice(eventCondition.getDevice().getType())))
                continue;

            if (eventCondition.getDevice().getFunctionType().equals(FunctionType.COMBINATION)) {

                if (!checkAirValueCondition(eventCondition)) {
                    scdis = false;
                    break;
                }

            } else if (!checkAlarmCondition(eventCondition)) {
                scdis = false;
                break;
            }
        }

        return scdis;
    }

    /**
     * Looks only at device conditions on devices that are neither security nor sensor. Index 0
     * becomes true once any scanned way changed state within the interval, or at any time when the
     * interval is 0 or less. Index 1 stays true until a way with a matching parameter has a status
     * whose enum name differs from that parameter's status, for example ON against "OFF". The scan
     * stops at that mismatch, so later ways never count toward index 0.
     */
    private boolean[] checkSCDIS(List<EventCondition> eventConditions, long now, long time) {
        boolean[] scdisR = {false, false};
        boolean scdis = false;
        boolean scdisStatus = true;
        for (EventCondition eventCondition : eventConditions) {
            if (!eventCondition.isDeviceCondition()
                    || Device.isSecurityDevice(eventCondition.getDevice().getType())
                    || Device.isSensorDevice(eventCondition.getDevice().getType()))
                continue;

            for (DeviceWay way : eventCondition.getDevice().getDeviceWayList()) {
                long transformTime = way.getStatusTransformTime();
                if (transformTime > 0 && (time <= 0 || (now - transformTime) <= time)) {
                    scdis = true;
                }

                EventConditionParameter parameter = eventCondition.findEventConditionParameterByWayId(way.getId());

                if (parameter != null && !way.getStatus().name().equals(parameter.getStatus())) {
                    scdisStatus = false;
                    break;
                }
            }

            if (!scdisStatus)
                break;
        }

        scdisR[0] = scdis;
        scdisR[1] = scdisStatus;
        return scdisR;
    }

    /**
     * 检查天气设备 空气检测仪
     *
     * @param eventCondition
     * @return boolean
     */
    public boolean checkAirValueCondition(EventCondition eventCondition) {
        // Each parameter names a way, and unknown way ids are skipped. underOrExceed 1 requires
        // the reading to be at least paraValue, 0 requires equality, -1 requires at most
        // paraValue, and any other value imposes nothing. For paraValue "50" with 1, a reading of
        // "50" passes. Both strings go through Integer.parseInt, so an empty or non-numeric
        // reading throws NumberFormatException.
        for (EventConditionParameter parameter : eventCondition.getParameters()) {
            DeviceWay way = eventCondition.getDevice().findDevWay(parameter.getWayId());

            if (way == null)
                continue;

            if (parameter.getUnderOrExceed() == 1) {
                if (Integer.parseInt(way.getSensorValue()) < Integer.parseInt(parameter.getParaValue())) {
                    return false;
                }
            } else if (parameter.getUnderOrExceed() == 0) {
                if (Integer.parseInt(way.getSensorValue()) != Integer.parseInt(parameter.getParaValue())) {
                    return false;
                }
            } else if (parameter.getUnderOrExceed() == -1) {
                if (Integer.parseInt(way.getSensorValue()) > Integer.parseInt(parameter.getParaValue())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 检查传感器和安防设备
     *
     * @param eventCondition
     * @return boolean
     */
    public boolean checkAlarmCondition(EventCondition eventCondition) {

        // The device's first way must exist and must not be OFF; an empty way list throws here.
        if (eventCondition.getDevice().getDeviceWayList().get(0).getStatus().equals(DeviceWayStatus.OFF))
            return false;

        // For a moving sensor, a condition with notReceivedAlarmTime above 0 needs the nobody
        // status, and any other condition needs the someone status.
        if (eventCondition.getDevice().getFunctionType().equals(FunctionType.MOVINGSENSOR)) {// moving sensor sensor condition
            if (eventCondition.getNotReceivedAlarmTime() > 0) {
                if (!eventCondition.getDevice().getDeviceWayList().get(0).getSecurity().getMovingSensorStatus().equals(Security.MOVING_SENSOR_NOBODY)) {
                    return false;
                }
            } else {
                if (!eventCondition.getDevice().getDeviceWayList().get(0).getSecurity().getMovingSensorStatus().equals(Security.MOVING_SENSOR_SOMEONE)) {
                    return false;
                }
            }
        }

        // Without parameters, only the checks above apply.
        if (eventCondition.getParameters().size() == 0)
            return true;

        // Door contacts compare the first parameter's status with the first way's security status
        // value, and "ALL" or "STOP" accepts any state. Every other device type passes at this
        // point.
        if (eventCondition.getDevice().getFunctionType().equals(FunctionType.DOOR_CONTACT)) {
            String status = eventCondition.getParameters().get(0).getStatus();
            if (status.equals("ALL") || status.equals("STOP"))
                return true;

            if (eventCondition.getDevice().getDeviceWayList().size() < 1)
                return true;

            return eventCondition.getDevice().getDeviceWayList().get(0).getSecurity().getStatusValue().equals(eventCondition.getParameters().get(0).getStatus());
        }

        return true;
    }

    public Map<String, Integer> getAssociatingGlobalParameters() {
        return associatingGlobalParameters;
    }

    public void setAssociatingGlobalParameters(Map<String, Integer> associatingGlobalParameters) {
        this.associatingGlobalParameters = associatingGlobalParameters;
    }

    public Map<String, String> getSceneDelay() {
        return sceneDelay;
    }

    public void setSceneDelay(Map<String, String> sceneDelay) {
        this.sceneDelay = sceneDelay;
    }

    public int getEndDeviceFlashId() {
        return endDeviceFlashId;
    }

    public void setEndDeviceFlashId(int endDeviceFlashId) {
        this.endDeviceFlashId = endDeviceFlashId;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
