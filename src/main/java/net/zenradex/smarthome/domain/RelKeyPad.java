/*
 * Records one keypad binding as a keyboard MAC plus key string, with a flag for whether the
 * binding has been downloaded; Scene.relKeypad keeps one per MAC.
 */
package net.zenradex.smarthome.domain;

public class RelKeyPad {
	private String relKeyboardMac = "";
	private String relKey = "";
	private boolean hasDownload = false;

	public RelKeyPad() {
	}

	public RelKeyPad(String relKeyboardMac, String relKey) {
		this.relKeyboardMac = relKeyboardMac;
		this.relKey = relKey;
	}

	public String getRelKeyboardMac() {
		return relKeyboardMac;
	}

	public void setRelKeyboardMac(String relKeyboardMac) {
		this.relKeyboardMac = relKeyboardMac;
	}

	public String getRelKey() {
		return relKey;
	}

	public void setRelKey(String relKey) {
		this.relKey = relKey;
	}

	/**
	 * Joins MAC and key with a comma, e.g. MAC "AA01" and key "3" give "AA01,3".
	 */
	public String getMacAndKeyString() {
		return relKeyboardMac + "," + relKey;
	}

	public void setHasDownload(boolean hasDownload) {
		this.hasDownload = hasDownload;
	}

	public boolean isHasDownload() {
		return hasDownload;
	}

}
