/*
 * Maps each device function to a two-character hex code, a display unit, a raw min/max range and a
 * ratio that divides the raw reported value into the shown value. For TEMPRATURE, raw 2500 with
 * ratio 100 shows as 25.00, and its range -1500..4500 covers -15.00 to 45.00; AIR_HCHO with ratio
 * 1000 turns raw 1500 into 1.5. getFunctionType turns a received code back into a constant.
 */
package net.zenradex.smarthome.domain;

public enum FunctionType {
	UNDEFINE("", "", 0, 0,1),
	TEMPRATURE("01","℃",-1500,4500,100),
	GAS("02", "",0,0,1), 
	DOOR_CONTACT("03","",0, 0, 1), 
	MOVINGSENSOR("04","",0, 0, 1), 
	GLASSBREAK("05","",0, 0, 1), 
	SMOKE_SENSOR("06","",0, 0, 1), 
	PANIC_BUTTON("07","",0, 0, 1), 
	LOCK_EXIT_BUTTON("09","",0, 0, 1), 
	REMOTE_BATT_6KEY("0A","",0, 0, 1), 
	REMOTE_BATT_9KEY("0B","",0, 0, 1), 
	LOCK_FINGERPRINT("0C","",0, 0, 1), 
	DOOR_RING("0D","",0, 0, 1), 
	TRIAC_DIMMER("0E","",0, 0, 1), 
	SWITCH_RELAY("0F","",0, 0, 1), 
	DIMMER_PWM("10","",0, 0, 1), 
	LUX("11","Lux",0, 5000, 1), 
	DIMMER_10V("12","",0, 0, 1), 
	SOCKET("13","",0, 0, 1), 
	SOCKET_PLUS_IR_CONVERTOR("14","",0, 0, 1), 
	CHANNEL_THREE_IR_CONVERTOR("15","",0, 0, 1), 
	CURTAIN("16","",0, 0, 1),
	CURTAIN_485("17","",0, 0, 1), 
	MODULE_TRIAC_DIMMER("18","",0, 0, 1),
	MODULE_RELAY_SWITCH("19","",0, 0, 1),
	MODULE_SCEN("1A","",0, 0, 1),
	MODULE_CURTAIN("1B","",0, 0, 1),
	PLUG_ALARM_BELL("1C","",0, 0, 1),
	SCENE_PANEL("1D","",0, 0, 1),
	CURTAIN_485_BLINDS("1E","",0, 0, 1),
	FUNCTION_TYPE_CENTRAL_AIRCON("1F","", 0,0,1),
	COMBINATION("FB","",0, 0, 1),// 综合类型,能够上传不同类型的设备功能...
	WATER_DETECTOR("20","",0, 0, 1),
	AIR_CO("21","ppm",1, 300, 1),
	AIR_PM25("22","μg/m³",0, 300, 1),
	AIR_PM10("23","μg/m³",0, 300, 1),
	AIR_HCHO("24","mg/m³",0, 1500, 1000),
	AIR_VOC("25","mg/m³",0, 3000, 1000),
	AIR_CO2("26","ppm",0, 3500, 1),
	AIR_HUMIDITY("27","%",3000, 8000, 100),
	VALVE_CONTROL("28","",0, 0, 1),
	INDUCTOR("33","",0, 0, 1),
	TEMPRATURE_CTL("34","",0, 0, 1),
	FRESH_AIR_CTL("35","",0, 0, 1),
	FRESH_AIR_CTL_MOUDLE("37","",0, 0, 1),
	KNX_SWITCH("80","",0,0,0),
	KNX_CURTAIN("81","",0,0,0),
	KNX_DIMMER("82","",0,0,0),
	KNX_REMOTE("83","",0,0,0),
	ALL_GO_SWITCH("84","",0,0,0),
	RGB("38","",0,0,0)
	;
	
	private String vaule;
	private String unit = "";
	private int maxValue = 0;
	private int minValue = 0;
	/*
	 * 传过来的值与实际显示的值之间的倍率关系,例如温度传过来的是2500,实际上是25.00 
	 * 则ratio 是100
	 */
	private int valueRatio;
	
	
	
	public int getMaxValue() {
		return maxValue;
	}

	public int getMinValue() {
		return minValue;
	}



	private FunctionType(){}
	
	/**
	 * Arguments run min before max, so ("01","℃",-1500,4500,100) gives minValue -1500 and maxValue
	 * 4500.
	 */
	private FunctionType(String value,String unit,int min,int max,int valueRatio){
		this.vaule = value;
		this.unit = unit;
		this.maxValue = max;
		this.minValue = min;
		this.valueRatio = valueRatio;
	}
	
	public String getVaule(){
		return this.vaule;
	}
	
	public String getUnit(){
		return this.unit;
	}
	
	/**
	 * Scans constants in declaration order and returns the first whose code equals the argument;
	 * an unknown or null code yields UNDEFINE rather than null.
	 */
	public static FunctionType getFunctionType(String vaule){
		FunctionType fts[] = FunctionType.values();
		for(FunctionType ft:fts){
			if(ft.getVaule().equals(vaule)) return ft;
		}
		return FunctionType.UNDEFINE;
	}

	public int getValueRatio() {
		return valueRatio;
	}

	/**
	 * Enum constants are shared, so this changes the ratio for every holder of that constant for
	 * the rest of the run.
	 */
	public void setValueRatio(int valueRatio) {
		this.valueRatio = valueRatio;
	}

	
	
}
