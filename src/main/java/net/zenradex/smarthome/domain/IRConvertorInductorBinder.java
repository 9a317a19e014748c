/*
 * Mutable holder pairing an inductor MAC with a way id, both starting as empty strings rather than
 * null.
 */
package net.zenradex.smarthome.domain;

public class IRConvertorInductorBinder {
	private String inductorMac = "";
	private String inductorWayId = "";

	
	public String getInductorMac() {
		return inductorMac;
	}

	public void setInductorMac(String inductorMac) {
		this.inductorMac = inductorMac;
	}

	public String getInductorWayId() {
		return inductorWayId;
	}

	public void setInductorWayId(String inductorWayId) {
		this.inductorWayId = inductorWayId;
	}

}
