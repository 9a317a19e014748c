/*
 * Describes one remote-control key sent either as IR or as RS data, carrying the IR payload, the
 * RS payload with its serial framing settings, an index and the last send time. Every value is set
 * through plain setters with no checks; type starts as IR, index at -1 and sendLastTime at the
 * creation time in epoch milliseconds.
 */
package net.zenradex.smarthome.domain;

import java.util.Date;

public class RemoteKey {
	// 上次发送时间
    private long sendLastTime = new Date().getTime();
	
	public long getSendLastTime() {
		return sendLastTime;
	}

	public void setSendLastTime(long sendLastTime) {
		this.sendLastTime = sendLastTime;
	}

	public String getRsData() {
		return rsData;
	}

	public void setRsData(String rsData) {
		this.rsData = rsData;
	}

	/**
	 * Like key and irData, null until its setter is called, unlike the empty-string defaults in
	 * the other domain classes.
	 */
	private String rsData;
	private int index = -1;
	
	private RemoteKeyType type = RemoteKeyType.IR;
	
	public RemoteKeyType getType() {
		return type;
	}

	public void setType(RemoteKeyType type) {
		this.type = type;
	}

	/**
	 * Serial settings are stored as given; nothing here checks them against rsData or the type.
	 */
	private int baudRate;
	private int dataLenBit;
	private int checkBit;
	private int stopBit;
	private int symbol;
	private int delay;
	private String key;
	private String irData;

	public int getBaudRate() {
		return baudRate;
	}

	public void setBaudRate(int baudRate) {
		this.baudRate = baudRate;
	}

	public int getDataLenBit() {
		return dataLenBit;
	}

	public void setDataLenBit(int dataLenBit) {
		this.dataLenBit = dataLenBit;
	}

	public int getCheckBit() {
		return checkBit;
	}

	public void setCheckBit(int checkBit) {
		this.checkBit = checkBit;
	}

	public int getStopBit() {
		return stopBit;
	}

	public void setStopBit(int stopBit) {
		this.stopBit = stopBit;
	}

	public int getSymbol() {
		return symbol;
	}

	public void setSymbol(int symbol) {
		this.symbol = symbol;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setIrData(String irData) {
		this.irData = irData;
	}

	public String getIrData() {
		return irData;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

}
