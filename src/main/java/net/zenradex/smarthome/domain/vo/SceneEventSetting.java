/*
 * Ties a scene to one event by id and name, with an onOff value defaulting to 1 and a delay
 * defaulting to 10. eventId starts null while eventName starts empty.
 */
package net.zenradex.smarthome.domain.vo;

public class SceneEventSetting {
	private String eventId;
	private int onOff = 1;
	private String eventName = "";
	private int delay = 10;
	

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getOnOff() {
		return onOff;
	}

	public void setOnOff(int onOff) {
		this.onOff = onOff;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	
	
	
	
}
