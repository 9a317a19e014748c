package net.zenradex.smarthome.domain;

/**
 * Carried as msgType in ThirdIoTDataVo.
 */
public enum ThirdPartyIoTOpTYPE {

	SYNC_STATUS,//同步当前设备状态
	ADD_DEVICE,//增加设备
	OFFLINE_DEVICE,//下线设备
	
	;
	
}
