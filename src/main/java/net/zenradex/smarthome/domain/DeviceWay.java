/*
 * Holds the state of one way of a device: its identity, function type, status, dimmer brightness,
 * nested curtain, KNX, remote key, security and keypad data, and sensor readings with their range,
 * unit, alarm value and ratio. Event reads status and statusTransformTime to check recent changes
 * and matched states, sensorValue to compare air readings, and getSecurity() for moving-sensor and
 * door-contact states. The sensor range, unit and ratio come from the FunctionType, and
 * getSensorValueRatio re-reads the ratio from that type on each call.
 */
package net.zenradex.smarthome.domain;

/**
 * <p/>
 * 设备路
 */
public class DeviceWay {
    /**
     * ID
     */
    private String id = "";

    /**
     * 名称
     */
    private String name = "";

    private String code = "";
    /**
     * group name
     */
    private String groupName = "";
    /**
     * 路类型
     */
    private FunctionType functionType = FunctionType.UNDEFINE;
    /**
     * 路状态
     */
    private DeviceWayStatus status = DeviceWayStatus.OFF;
    /**
     * 调光灯 亮度
     */
    private Integer brightness = 5;

    /**
     * 窗帘信息
     */
    private Curtain curtain = new Curtain();

    /**
     * KNX 控制信息
     */
    private KNXCmd knxCmd = new KNXCmd();

    /**
     * 回复的原文
     *
     * @deprecated
     */
    @Deprecated
    private String irData = "";

    private RemoteKey remoteKey = new RemoteKey();

    private Security security = new Security();

    private Keypad keypad = new Keypad();

    /**
     * Kept as text, but Event.checkAirValueCondition parses it with Integer.parseInt, so it must
     * hold a decimal integer when compared; the empty default would throw NumberFormatException
     * there.
     */
    private String sensorValue = "";

    private int maxSensorValue = 0;

    private int minSensorValue = 0;

    private int sensorAlarmValue = 10;
    //单位
    private String unitSensorValue = "";
    //状态被转变时的时间 用于判断事件条件中的间隔时间
    private long statusTransformTime = 0;

    protected long picUploadTime = 0;

    private int sensorValueRatio = 1;

    private IRConvertorInductorBinder irConvertorInductorBinder;

    /**
     * Copies the range, unit and ratio from the default UNDEFINE function type, so a plain new
     * DeviceWay() starts with that type's sensor settings.
     */
    public DeviceWay() {
        maxSensorValue = functionType.getMaxValue();
        minSensorValue = functionType.getMinValue();
        unitSensorValue = functionType.getUnit();
        sensorValueRatio = functionType.getValueRatio();
    }

    /**
     * Leaves maxSensorValue, minSensorValue, unitSensorValue and sensorValueRatio at their field
     * defaults (0, 0, empty, 1) instead of reading them from the function type.
     */
    public DeviceWay(String name, String groupName) {
        this.name = name;
        this.groupName = groupName;
    }

    /**
     * Works like the two-argument constructor but keeps groupName empty.
     */
    public DeviceWay(String name) {
        this.name = name;
    }

    public int getMaxSensorValue() {
        return maxSensorValue;
    }

    public void setMaxSensorValue(int maxSensorValue) {
        this.maxSensorValue = maxSensorValue;
    }

    public int getMinSensorValue() {
        return minSensorValue;
    }

    public void setMinSensorValue(int minSensorValue) {
        this.minSensorValue = minSensorValue;
    }

    public FunctionType getFunctionType() {
        return functionType;
    }

    /**
     * Refreshes only the ratio from the new type; min, max and unit keep their old values and must
     * be set separately. A null type throws NullPointerException here.
     */
    public void setFunctionType(FunctionType functionType) {
        this.functionType = functionType;
        sensorValueRatio = functionType.getValueRatio();
    }

    /**
     * Recreates an empty Curtain when the field is null, for example after setCurtain(null), so
     * this getter does not return null.
     */
    public Curtain getCurtain() {
        if (curtain == null)
            curtain = new Curtain();
        return curtain;
    }

    public void setCurtain(Curtain curtain) {
        this.curtain = curtain;
    }

    public Security getSecurity() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    public RemoteKey getRemoteKey() {
        return remoteKey;
    }

    public void setRemoteKey(RemoteKey remoteKey) {
        this.remoteKey = remoteKey;
    }

    @Deprecated
    public String getIrData() {
        return irData;
    }

    @Deprecated
    public void setIrData(String irData) {
        this.irData = irData;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public DeviceWayStatus getStatus() {
        return status;
    }

    public void setStatus(DeviceWayStatus status) {
        this.status = status;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Keypad getKeypad() {
        return keypad;
    }

    public void setKeypad(Keypad keypad) {
        this.keypad = keypad;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSensorValue(String sensorValue) {
        this.sensorValue = sensorValue;
    }

    public String getSensorValue() {
        return sensorValue;
    }

    public void setUnitSensorValue(String uniteSensors) {
        this.unitSensorValue = uniteSensors;
    }

    public String getUnitSensorValue() {
        return unitSensorValue;
    }

    /**
     * Event.checkSCDIS counts a way as recently changed when this is above 0 and within the
     * event's interval of the check time, both in epoch milliseconds.
     */
    public long getStatusTransformTime() {
        return statusTransformTime;
    }

    public void setStatusTransformTime(long statusTransformTime) {
        this.statusTransformTime = statusTransformTime;
    }

    public int getSensorAlarmValue() {
        return sensorAlarmValue;
    }

    public void setSensorAlarmValue(int sensorAlarmValue) {
        this.sensorAlarmValue = sensorAlarmValue;
    }

    public long getPicUploadTime() {
        return picUploadTime;
    }

    public void setPicUploadTime(long picUploadTime) {
        this.picUploadTime = picUploadTime;
    }

    /**
     * Whenever functionType is set, this overwrites the stored ratio with the type's ratio, so a
     * value given to setSensorValueRatio is returned only while functionType is null.
     */
    public int getSensorValueRatio() {
        if (functionType != null)
            sensorValueRatio = functionType.getValueRatio();
        return sensorValueRatio;
    }

    public void setSensorValueRatio(int sensorValueRatio) {
        this.sensorValueRatio = sensorValueRatio;
    }

    public IRConvertorInductorBinder getIrConvertorInductorBinder() {
        return irConvertorInductorBinder;
    }

    public void setIrConvertorInductorBinder(IRConvertorInductorBinder irConvertorInductorBinder) {
        this.irConvertorInductorBinder = irConvertorInductorBinder;
    }

    public KNXCmd getKnxCmd() {
        return knxCmd;
    }

    public void setKnxCmd(KNXCmd knxCmd) {
        this.knxCmd = knxCmd;
    }
}
