/*
 * Mutable security-detection settings and state: a full-time flag, a moving-sensor code, a status
 * string, and a report mode and interval. Defaults are off, MOVING_SENSOR_NOBODY, an empty status,
 * mode 2 and interval 60.
 */
package net.zenradex.smarthome.domain;

public class Security {
	
	/**
	 * Two-character codes that movingSensorStatus holds.
	 */
	public static final String MOVING_SENSOR_SOMEONE = "01";
	public static final String MOVING_SENSOR_NOBODY = "00";
	
	/**
	 * 是否持续进行安防检测
	 */
	private boolean fullTimeWork = false;
	
	@Deprecated
	private String movingSensorStatus = MOVING_SENSOR_NOBODY;
	
	private String statusValue = "";  //当前安防状态
	private int reportMode = 2;//上报模式
	private int reportInterval = 60;//上报间隔
	/**
	 * Has no initializer, so it starts at 0.
	 */
	private int syncFlg ;
	
	
	public int getSyncFlg() {
		return syncFlg;
	}
	public void setSyncFlg(int syncFlg) {
		this.syncFlg = syncFlg;
	}
	public int getReportMode() {
		return reportMode;
	}
	public void setReportMode(int reportMode) {
		this.reportMode = reportMode;
	}
	public int getReportInterval() {
		return reportInterval;
	}
	public void setReportInterval(int reportInterval) {
		this.reportInterval = reportInterval;
	}
	public boolean isFullTimeWork() {
		return fullTimeWork;
	}
	public void setFullTimeWork(boolean fullTimeWork) {
		this.fullTimeWork = fullTimeWork;
	}
	public String getMovingSensorStatus() {
		return movingSensorStatus;
	}
	public void setMovingSensorStatus(String movingSensorStatus) {
		this.movingSensorStatus = movingSensorStatus;
	}
	public String getStatusValue() {
		return statusValue;
	}
	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
	
	
}
