/*
 * Holds the central air-conditioning values a scene applies: temperature, fan mode and level,
 * airflow direction, valve state and fan or valve permission flags. Every field is a plain value
 * with a getter and setter and no checks; the ints start at 0 and the object fields at null, so
 * until set airValue and airDirection already hold 0, the value the field comments give for auto.
 */
package net.zenradex.smarthome.domain;

public class SceneCenterAirSetting {
	// 温度
	private int temperature;
	// 风速
	private AirMode airMode;
	private int airValue; // 档位  自动时,为0
	private int airValueMode; // 0 档位模式 1:真实风速模式
	
	//送风方向
	private int airDirectionMode;
	private int airDirection;  // 风向  //0auto 1 3/4送风 2 角 3 面

	/**
	 * Null until setValveOnOff is called, as is airMode; callers reading either must allow for
	 * that.
	 */
	private DeviceWayStatus valveOnOff ;
	// 风机独立阀门动作
	private int independentControlValve;
	
	// 风机阀门权限
	private int fanOrValvePermission = 0;
	
	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public AirMode getAirMode() {
		return airMode;
	}

	public void setAirMode(AirMode airMode) {
		this.airMode = airMode;
	}

	public int getAirValue() {
		return airValue;
	}

	public void setAirValue(int airValue) {
		this.airValue = airValue;
	}

	public int getAirValueMode() {
		return airValueMode;
	}

	public void setAirValueMode(int airValueMode) {
		this.airValueMode = airValueMode;
	}

	public int getAirDirectionMode() {
		return airDirectionMode;
	}

	public void setAirDirectionMode(int airDirectionMode) {
		this.airDirectionMode = airDirectionMode;
	}

	public int getAirDirection() {
		return airDirection;
	}

	public void setAirDirection(int airDirection) {
		this.airDirection = airDirection;
	}

	public DeviceWayStatus getValveOnOff() {
		return valveOnOff;
	}

	public void setValveOnOff(DeviceWayStatus valveOnOff) {
		this.valveOnOff = valveOnOff;
	}

	

	public int getIndependentControlValve() {
		return independentControlValve;
	}

	public void setIndependentControlValve(int independentControlValve) {
		this.independentControlValve = independentControlValve;
	}

	/**
	 * Explicitly 0, the same as the int default, so a fresh setting has permission 0.
	 */
	public int getFanOrValvePermission() {
		return fanOrValvePermission;
	}

	public void setFanOrValvePermission(int fanOrValvePermission) {
		this.fanOrValvePermission = fanOrValvePermission;
	}
	
	
}
