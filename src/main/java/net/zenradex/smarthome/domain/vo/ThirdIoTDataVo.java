/*
 * Carries one Device together with a ThirdPartyIoTOpTYPE operation and a simple flag. The only
 * constructor takes all three, and setters can change each one later. No null checks are made, so
 * a null device or type is stored as given.
 */
package net.zenradex.smarthome.domain.vo;

import net.zenradex.smarthome.domain.Device;
import net.zenradex.smarthome.domain.ThirdPartyIoTOpTYPE;

public class ThirdIoTDataVo {
	private Device device;
	ThirdPartyIoTOpTYPE msgType;
	boolean isSimple;
	
	public ThirdIoTDataVo(Device device,ThirdPartyIoTOpTYPE msgType,boolean isSimple){
		this.device = device;
		this.msgType = msgType;
		this.isSimple = isSimple;
	}
	
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	public ThirdPartyIoTOpTYPE getMsgType() {
		return msgType;
	}
	public void setMsgType(ThirdPartyIoTOpTYPE msgType) {
		this.msgType = msgType;
	}

	public boolean isSimple() {
		return isSimple;
	}

	public void setIsSimple(boolean isSimple) {
		this.isSimple = isSimple;
	}
	
	
	
	
}
