package net.zenradex.smarthome.domain;

/**
 * One stored sensor reading. functionType is the FunctionType name as text ("AIR_PM25"),
 * sensorValue the raw value, and dateTime the reading's time as "yyyy-MM-dd HH:mm:ss".
 */
public class SensorDataVo {

	private String deviceId = "";
	private String functionType = "";
	private String sensorValue = "0";
	private String dateTime = "";

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getFunctionType() {
		return functionType;
	}

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public String getSensorValue() {
		return sensorValue;
	}

	public void setSensorValue(String sensorValue) {
		this.sensorValue = sensorValue;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
