/*
 * Lists the device kinds, each carrying a short type code, and maps received codes back to kinds
 * through getDeviceType.
 */
package net.zenradex.smarthome.domain;

public enum DeviceType {
	SWITCH("02"),DIMMER("04"),IR("06"),CENTRAL_AIR_CONVERTER("0C"),CURTAIN("03"),
	/**
	 * The virtual remotes, CAMERA, UNKNOWN, RGB and BGM carry an empty code, which getDeviceType
	 * resolves to UNKNOWN.
	 */
	REMOTE("01"),SENSOR("05"),ALARM("07"),VIRTUAL_TV_DVD_REMOTE(""),
	VIRTUAL_AIR_REMOTE(""),VIRTUAL_RGB_REMOTE(""),VIRTUAL_CENTRAL_AIR_REMOTE(""),VIRTUAL_CUSTOM_REMOTE(""),CAMERA(""),FINGERPRINT_LOCK("09"),UNKNOWN(""),SOCKET("0B"),
	THERMOSTAT_FRESH_AIR("0D"),
	RGB(""),
	BGM("");
	
	private String code="";
	
	

	public String getCode() {
		return code;
	}



	/**
	 * Changes the code on the shared enum constant for the whole JVM. getDeviceType compares fixed
	 * literals, so it keeps resolving the old codes.
	 */
	public void setCode(String code) {
		this.code = code;
	}



	private DeviceType(String code){
		this.code = code;
	}

	/**
	 * Matching is exact and case-sensitive: "0b" and unlisted codes such as "08" give UNKNOWN, and
	 * a null code throws NullPointerException.
	 */
	public static DeviceType getDeviceType(String code){
		if(code.equals("01")){
			return DeviceType.REMOTE;
		}else if(code.equals("02")){
			return DeviceType.SWITCH;
		}else if(code.equals("03")){
			return DeviceType.CURTAIN;
		}else if(code.equals("04")){
			return DeviceType.DIMMER;
		}else if(code.equals("05")){
			return DeviceType.SENSOR;
		}else if(code.equals("06")){
			return DeviceType.IR;
		}else if(code.equals("07")){
			return DeviceType.ALARM;
		}else if(code.equals("09")){
			return DeviceType.FINGERPRINT_LOCK;
		}else if(code.equals("0B")){
			return DeviceType.SOCKET;
		}else if(code.equals("0C")){
			return DeviceType.CENTRAL_AIR_CONVERTER;
		}else if(code.equals("0D")){
			return DeviceType.THERMOSTAT_FRESH_AIR;
		}else{
			return DeviceType.UNKNOWN;
		}
	}
	
	
}
