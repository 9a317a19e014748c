/*
 * Plain holder of server and network state codes, an IP string, a version number, a Wi-Fi flag and
 * a cloud server code. The state codes start at 0 and ip starts null; the fields are
 * package-visible as well as reachable through the accessors.
 */
package net.zenradex.smarthome.domain;

public class ServerDisplayLedInfo {
	int serverState = 0;
	int netState = 0;
	
	String ip;
	int sVersion;
	boolean hasWifi;
	int cloudServerCode;
	
	
	
	public int getServerState() {
		return serverState;
	}
	public void setServerState(int serverState) {
		this.serverState = serverState;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * The accessor names getsVersion and setsVersion follow the field name sVersion as written.
	 */
	public int getsVersion() {
		return sVersion;
	}
	public void setsVersion(int sVersion) {
		this.sVersion = sVersion;
	}
	public boolean isHasWifi() {
		return hasWifi;
	}
	public void setHasWifi(boolean hasWifi) {
		this.hasWifi = hasWifi;
	}
	public int getCloudServerCode() {
		return cloudServerCode;
	}
	public void setCloudServerCode(int cloudServerCode) {
		this.cloudServerCode = cloudServerCode;
	}
	public int getNetState() {
		return netState;
	}
	public void setNetState(int netState) {
		this.netState = netState;
	}

	
	
	
}
