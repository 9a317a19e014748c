/*
 * Holds the command strings sent for each KNX action: on, off, stop, press down, and separate
 * start and stop commands for dimming up and for dimming down.
 */
package net.zenradex.smarthome.domain;

/**
 * knx 指令
 */
public class KNXCmd {
	/**
	 * Every command starts as an empty string rather than null, so an unset command can be
	 * compared or concatenated without a null check.
	 */
	private String ONCmd = "";
	private String OFFCmd = "";
	private String stopCmd = "";// 窗帘停止
	private String pressDownCmd = "";
	/**
	 * Each dimming direction keeps its own start/stop pair; setting one pair leaves the other
	 * direction's commands unchanged.
	 */
	private String dimUpStartCmd = "";
	private String dimUpStopCmd = "";
	private String dimDownStartCmd = "";
	private String dimDownStopCmd = "";
	
	public String getStopCmd() {
		return stopCmd;
	}
	public void setStopCmd(String stopCmd) {
		this.stopCmd = stopCmd;
	}
	public String getONCmd() {
		return ONCmd;
	}
	public void setONCmd(String onCmd) {
		ONCmd = onCmd;
	}
	public String getOFFCmd() {
		return OFFCmd;
	}
	public void setOFFCmd(String offCmd) {
		OFFCmd = offCmd;
	}
	public String getPressDownCmd() {
		return pressDownCmd;
	}
	public void setPressDownCmd(String pressDownCmd) {
		this.pressDownCmd = pressDownCmd;
	}
	public String getDimUpStartCmd() {
		return dimUpStartCmd;
	}
	public void setDimUpStartCmd(String dimUpStartCmd) {
		this.dimUpStartCmd = dimUpStartCmd;
	}
	public String getDimUpStopCmd() {
		return dimUpStopCmd;
	}
	public void setDimUpStopCmd(String dimUpStopCmd) {
		this.dimUpStopCmd = dimUpStopCmd;
	}
	public String getDimDownStartCmd() {
		return dimDownStartCmd;
	}
	public void setDimDownStartCmd(String dimDownStartCmd) {
		this.dimDownStartCmd = dimDownStartCmd;
	}
	public String getDimDownStopCmd() {
		return dimDownStopCmd;
	}
	public void setDimDownStopCmd(String dimDownStopCmd) {
		this.dimDownStopCmd = dimDownStopCmd;
	}
	
	
	
}
