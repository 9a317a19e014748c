/*
 * Form object that carries a list of devices and a map of sensor data lists keyed by string; both
 * start empty, so getters return empty collections until a setter replaces them.
 */
package net.zenradex.smarthome.web.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenradex.smarthome.domain.Device;
import net.zenradex.smarthome.domain.SensorDataVo;

public class AIQAvgDataForm extends BaseForm {
	List<Device> aiqDevices = new ArrayList<Device>();
	
	/**
	 * Each key maps to its own list of sensor data.
	 */
	Map<String,List<SensorDataVo>> dataMap=new HashMap<String,List<SensorDataVo>>();

	public List<Device> getAiqDevices() {
		return aiqDevices;
	}

	public void setAiqDevices(List<Device> aiqDevices) {
		this.aiqDevices = aiqDevices;
	}

	public Map<String, List<SensorDataVo>> getDataMap() {
		return dataMap;
	}

	/**
	 * Replaces the map reference directly, so later changes by the caller show through this form.
	 */
	public void setDataMap(Map<String, List<SensorDataVo>> dataMap) {
		this.dataMap = dataMap;
	}

}
