/*
 * Describes one condition of an Event. With conditionType 1 it is a device condition on the held
 * Device and its per-way parameters; any other type compares the named global parameter. Event
 * groups conditions by groupIndex and finds per-way settings through
 * findEventConditionParameterByWayId.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 条件
 *
 */
public class EventCondition {
    /**
     * 设备
     */
    private Device device = new Device();
    /**
     * 全局参数
     */
    private String globalParameter = "";
    /**
     * 条件类型 1为设备条件
     */
    private int conditionType = 1;
    /**
     * 未收到报警的时间
     */
    private int notReceivedAlarmTime = 0;

    private List<EventConditionParameter> parameters = new ArrayList<>();
    /**
     * 组编号
     */
    private int groupIndex;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Defaults to 0, so conditions whose group is never set all fall into one group that must pass
     * together.
     */
    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getNotReceivedAlarmTime() {
        return notReceivedAlarmTime;
    }

    public void setNotReceivedAlarmTime(int not_received_alarm_time) {
        this.notReceivedAlarmTime = not_received_alarm_time;
    }

    public List<EventConditionParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<EventConditionParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the first parameter whose wayId equals the given id, or null when none matches. A
     * stored parameter with a null wayId throws NullPointerException here.
     */
    public EventConditionParameter findEventConditionParameterByWayId(String wayId){
        for(EventConditionParameter parameter : getParameters()){
            if(parameter.getWayId().equals(wayId))
                return parameter;
        }
        return null;
    }

    public boolean isDeviceCondition(){
        return conditionType == 1;
    }

    public String getGlobalParameter() {
        return globalParameter;
    }

    public void setGlobalParameter(String globalParameter) {
        this.globalParameter = globalParameter;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }
}
