/*
 * Remembers the TV convertor and channel; reset restores the same defaults as the initialisers, an
 * empty convertor and channel "1".
 */
package net.zenradex.smarthome.domain;

public class RemoteInfo {
	private String tvConvertor = "";
	private String tvChannel = "1";
	public void reset(){
		this.tvConvertor = "";
		this.tvChannel = "1";
	}
	public String getTvConvertor() {
		return tvConvertor;
	}
	public String getTvChannel() {
		return tvChannel;
	}
	public void setTvChannel(String tvChannel) {
		this.tvChannel = tvChannel;
	}
	public void setTvConvertor(String tvConvertor) {
		this.tvConvertor = tvConvertor;
	}
}
