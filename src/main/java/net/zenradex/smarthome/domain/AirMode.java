package net.zenradex.smarthome.domain;

public enum AirMode
{
	
	//0x00 通风
	//0x01 	制热
	//0x02	制冷
	//0x07 除湿
	//0x08 手动
	VENTILATE(0),WARM(1),COOL(2),AUTO(3),DEHUMIDIFICATION(7),MANUAL(8),MUTE(9),DISCHARGE(11),CLEANSING(4);

	private int modeValue=0;
	
	private AirMode(int modeValue){
		this.modeValue = modeValue;
	}
	
	public int getModeValue() {
		return this.modeValue;
	}
	
	public void setModeValue(int modeValue) {
		this.modeValue = modeValue;
	}
	
	/**
	 * Returns null for unlisted codes such as 5, 6 or 10.
	 */
	public static AirMode valueOf(int modeValue){
		AirMode a=null;
		
		switch(modeValue){
			case 0:a=VENTILATE;break;
			case 1:a=WARM;break;
			case 2:a=COOL;break;
			case 3:a=AUTO;break;
			case 4:a=CLEANSING;break;
			case 7:a=DEHUMIDIFICATION;break;
			case 8:a=MANUAL;break;
			case 9:a=MUTE;break;
			case 11:a=DISCHARGE;break;
			default:
				break;
		}
		
		return a;
	}
}
