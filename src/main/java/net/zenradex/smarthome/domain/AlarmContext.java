/*
 * Describes an alarm: the device type and MAC, a status string, a command string, and a list of
 * event names that isExecuteOnly matches against.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;

public class AlarmContext {

	private DeviceType alarmDeviceType;// 警报类型, also 设备类型
	private String alarmDeviceMac = "";

	private String alarmStatus = "";// 警报状态, also 设备动作

	private List<String> onlyEvents = new ArrayList<String>();

	private String alarmCmd = "";

	public DeviceType getAlarmDeviceType() {
		return alarmDeviceType;
	}

	public void setAlarmDeviceType(DeviceType alarmDeviceType) {
		this.alarmDeviceType = alarmDeviceType;
	}

	public String getAlarmDeviceMac() {
		return alarmDeviceMac;
	}

	public void setAlarmDeviceMac(String alarmDeviceMac) {
		this.alarmDeviceMac = alarmDeviceMac;
	}

	public String getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(String alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public List<String> getOnlyEvents() {
		return onlyEvents;
	}

	/**
	 * Replacing the list with null makes isExecuteOnly throw NullPointerException.
	 */
	public void setOnlyEvents(List<String> onlyEvents) {
		this.onlyEvents = onlyEvents;
	}

	public String getAlarmCmd() {
		return alarmCmd;
	}

	public void setAlarmCmd(String alarmCmd) {
		this.alarmCmd = alarmCmd;
	}

	/**
	 * Does a linear, case-sensitive search with equals; an empty list or a null e gives false,
	 * while a null entry in the list throws NullPointerException.
	 */
	public boolean isExecuteOnly(String e) {
		for (String only : onlyEvents) {
			if (only.equals(e))
				return true;
		}
		return false;
	}

}
