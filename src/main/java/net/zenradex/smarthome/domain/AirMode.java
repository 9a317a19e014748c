/*
 * Enumerates climate modes, each tied to an integer code that valueOf(int) maps back to a
 * constant.
 */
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
	 * Codes 5, 6, 10 and any other unlisted value return null rather than throwing, so callers
	 * must check the result.
	 */
	public static AirMode valueOf(int modeValue){
		AirMode mode=null;
		
		switch(modeValue){
			case 0:mode=VENTILATE;break;
			case 1:mode=WARM;break;
			case 2:mode=COOL;break;
			case 3:mode=AUTO;break;
			case 4:mode=CLEANSING;break;
			case 7:mode=DEHUMIDIFICATION;break;
			case 8:mode=MANUAL;break;
			case 9:mode=MUTE;break;
			case 11:mode=DISCHARGE;break;
			default:
				break;
		}
		
		return mode;
	}
}
