package net.zenradex.smarthome.domain;

/**
 *
 * 状态
 */
public enum DeviceWayStatus {
    //开
    ON,
    //关
    OFF,
    //停
    STOP
}
