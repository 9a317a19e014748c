/*
 * Mutable state of one central air-conditioning node: the serial settings used to reach it, the
 * option lists it supports with the option currently picked from each, plus room temperature,
 * filter time and PM2.5 sensor binding. Nothing checks that a currentSelected value appears in its
 * list. Each accessor only reads or stores a field, with no validation, copying or
 * synchronization.
 */
package net.zenradex.smarthome.domain;

public class CentralAir {
	/**
	 * Holds -1 until setNodeStatus stores a value.
	 */
	private int nodeStatus = -1;

	public int getNodeStatus() {
		return nodeStatus;
	}

	public void setNodeStatus(int nodeStatus) {
		this.nodeStatus = nodeStatus;
	}

	/**
	 * Serial defaults are 115200 baud, 8 data bits, check bit 0 and 1 stop bit; the setters accept
	 * any int without range checks.
	 */
	private int baudRate = 115200;
	private int dataLenBit = 8;
	private int checkBit = 0;
	private int stopBit = 1;
	/**
	 * brand and nodeCode start empty rather than null, so string methods work on them before any
	 * setter runs.
	 */
	private String brand = "";

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	private String nodeCode = "";
	/**
	 * Option arrays start empty, not null, so a node with no stored capabilities has zero options;
	 * a setter can still store null.
	 */
	private AirMode[] airModes = new AirMode[0];

	/**
	 * Returns the stored array itself, so writing into it changes this node's options; the other
	 * array getters and setters share arrays the same way.
	 */
	public AirMode[] getAirModes() {
		return airModes;
	}

	public void setAirModes(AirMode[] airModes) {
		this.airModes = airModes;
	}

	public int[] getTemperatures() {
		return temperatures;
	}

	public void setTemperatures(int[] temperatures) {
		this.temperatures = temperatures;
	}

	public int[] getAirValue() {
		return airValue;
	}

	public void setAirValue(int[] airValue) {
		this.airValue = airValue;
	}

	public int[] getAirValueMode() {
		return airValueMode;
	}

	public void setAirValueMode(int[] airValueMode) {
		this.airValueMode = airValueMode;
	}

	public int[] getAirDirectionMode() {
		return airDirectionMode;
	}

	public void setAirDirectionMode(int[] airDirectionMode) {
		this.airDirectionMode = airDirectionMode;
	}

	public int[] getAirDirection() {
		return airDirection;
	}

	public void setAirDirection(int[] airDirection) {
		this.airDirection = airDirection;
	}

	/**
	 * Package-private with no initializer, so both start at 0, and classes in this package can
	 * write them directly without the setters.
	 */
	int autoSendCount;
	int autoSendPeriod;
	private int[] temperatures = new int[0];
	/**
	 * Default selections are AirMode.AUTO, temperature 26 and air value 2, although temperatures
	 * and airValue start empty.
	 */
	private AirMode currentSelectedAirMode = AirMode.AUTO;
	private int currentSelectedTemperature = 26;
	private int[] airValue = new int[0];
	private int currentSelectedAirValue = 2;
	private int[] airValueMode = new int[0];
	private int currentSelectedAirValueMode = 0;

	/**
	 * 0为不支持  1为支持
	 */
	private int[] airDirectionMode = new int[0];
	private int currentSelectedAirDirectionMode = 0;

	/**
	 * Stays 0 until set, so an actual reading of 0 looks the same as no reading.
	 */
	private int currentRoomTemperature = 0;

	public int[] getExhaustValue() {
		return exhaustValue;
	}

	public void setExhaustValue(int[] exhaustValue) {
		this.exhaustValue = exhaustValue;
	}

	public String getCurrentSelectedExhaustValue() {
		return currentSelectedExhaustValue;
	}

	public void setCurrentSelectedExhaustValue(String currentSelectedExhaustValue) {
		this.currentSelectedExhaustValue = currentSelectedExhaustValue;
	}

	/**
	 * 0为不支持  1为支持
	 */

	private int[] airDirection = new int[0];
	private int[] exhaustValue = new int[0];
	/**
	 * A String, unlike the int[] exhaustValue options it is chosen from, so comparing the two
	 * needs a conversion.
	 */
	private String currentSelectedExhaustValue = "0";

	private int currentSelectedAirDirection = 0;

	private int strainerRemainingTime = 0;

	public int getStrainerRemainingTime() {
		return strainerRemainingTime;
	}

	public void setStrainerRemainingTime(int strainerRemainingTime) {
		this.strainerRemainingTime = strainerRemainingTime;
	}

	public int getCurrentSelectedAirDirection() {
		return currentSelectedAirDirection;
	}

	public void setCurrentSelectedAirDirection(int currentSelectedAirDirection) {
		this.currentSelectedAirDirection = currentSelectedAirDirection;
	}

	public int getIndependentControlValve() {
		return independentControlValve;
	}

	public void setIndependentControlValve(int independentControlValve) {
		this.independentControlValve = independentControlValve;
	}

	public String getBindPm25Mac() {
		return bindPm25Mac;
	}

	public void setBindPm25Mac(String bindPm25Mac) {
		this.bindPm25Mac = bindPm25Mac;
	}

	public String getBindPm25Name() {
		return bindPm25Name;
	}

	public void setBindPm25Name(String bindPm25Name) {
		this.bindPm25Name = bindPm25Name;
	}

	/**
	 * 0：不独立控制风阀。 1：独立控制风阀
	 */
	private int independentControlValve = 0;
	/**
	 * Empty strings mean no PM2.5 sensor is bound; MAC and name are set separately, so they can
	 * disagree.
	 */
	private String bindPm25Mac = "";
	private String bindPm25Name = "";

	public int getAutoSendCount() {
		return autoSendCount;
	}

	public void setAutoSendCount(int autoSendCount) {
		this.autoSendCount = autoSendCount;
	}

	public int getAutoSendPeriod() {
		return autoSendPeriod;
	}

	public void setAutoSendPeriod(int autoSendPeriod) {
		this.autoSendPeriod = autoSendPeriod;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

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

	public AirMode getCurrentSelectedAirMode() {
		return currentSelectedAirMode;
	}

	public void setCurrentSelectedAirMode(AirMode currentSelectedAirMode) {
		this.currentSelectedAirMode = currentSelectedAirMode;
	}

	public int getCurrentSelectedTemperature() {
		return currentSelectedTemperature;
	}

	public void setCurrentSelectedTemperature(int currentSelectedTemperature) {
		this.currentSelectedTemperature = currentSelectedTemperature;
	}

	public int getCurrentSelectedAirValue() {
		return currentSelectedAirValue;
	}

	public void setCurrentSelectedAirValue(int currentSelectedAirValue) {
		this.currentSelectedAirValue = currentSelectedAirValue;
	}

	public int getCurrentSelectedAirValueMode() {
		return currentSelectedAirValueMode;
	}

	public void setCurrentSelectedAirValueMode(int currentSelectedAirValueMode) {
		this.currentSelectedAirValueMode = currentSelectedAirValueMode;
	}

	public int getCurrentSelectedAirDirectionMode() {
		return currentSelectedAirDirectionMode;
	}

	public void setCurrentSelectedAirDirectionMode(int currentSelectedAirDirectionMode) {
		this.currentSelectedAirDirectionMode = currentSelectedAirDirectionMode;
	}

	public int getCurrentRoomTemperature() {
		return currentRoomTemperature;
	}

	public void setCurrentRoomTemperature(int currentRoomTemperature) {
		this.currentRoomTemperature = currentRoomTemperature;
	}


}
