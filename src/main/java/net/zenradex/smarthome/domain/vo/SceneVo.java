/*
 * Mutable view of a scene: its identity, a tag, a picture upload time, a manual-execution flag,
 * device settings, event settings, a map of global parameters, keypad links, check items and an
 * order number. Every list and the map start empty rather than null, and each setter stores the
 * given reference as is. The protected fields are open to subclasses and same-package code, while
 * the event settings, parameter map and order number stay private.
 */
package net.zenradex.smarthome.domain.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenradex.smarthome.domain.BindKeypadCheckItem;
import net.zenradex.smarthome.domain.DeviceSetting;
import net.zenradex.smarthome.domain.RelKeyPad;

public class SceneVo {
	/**
	 * id and name have no initializer and start null.
	 */
	protected String id;
	protected String name;
	protected String tag = "";
	/**
	 * Starts at 0 until it is set.
	 */
	protected long picUploadTime = 0;

	protected boolean allowManualExecute = true;
	protected List<DeviceSetting> sceneSettingList = new ArrayList<DeviceSetting>();
	
	private List<SceneEventSetting> sceneEventSettings = new ArrayList<SceneEventSetting>();
    /**
     * String keys mapped to Integer values, starting as an empty HashMap.
     */
    private Map<String, Integer> associatingGlobalParameters = new HashMap<String,Integer>();
    
	protected boolean checked = false;
	protected List<RelKeyPad> relKeyPads = new ArrayList<RelKeyPad>();
	protected List<BindKeypadCheckItem> checkItemList = new ArrayList<BindKeypadCheckItem>();

	/**
	 * Starts at 1; nothing here enforces a range or uniqueness.
	 */
	private int orderNum = 1;
	
	public long getPicUploadTime() {
		return picUploadTime;
	}

	public void setPicUploadTime(long picUploadTime) {
		this.picUploadTime = picUploadTime;
	}

	/**
	 * Replaces a null tag with an empty string and stores it, so this never returns null, even
	 * after setTag(null).
	 */
	public String getTag() {
		if (tag == null) {
			tag = "";
		}
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isAllowManualExecute() {
		return allowManualExecute;
	}

	public void setAllowManualExecute(boolean allowManualExecute) {
		this.allowManualExecute = allowManualExecute;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DeviceSetting> getSceneSettingList() {
		return sceneSettingList;
	}

	public void setSceneSettingList(List<DeviceSetting> sceneSettingList) {
		this.sceneSettingList = sceneSettingList;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<RelKeyPad> getRelKeyPads() {
		return relKeyPads;
	}

	public void setRelKeyPads(List<RelKeyPad> relKeyPads) {
		this.relKeyPads = relKeyPads;
	}

	public List<BindKeypadCheckItem> getCheckItemList() {
		return checkItemList;
	}

	public void setCheckItemList(List<BindKeypadCheckItem> checkItemList) {
		this.checkItemList = checkItemList;
	}
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	public int getOrderNum() {
		return orderNum;
	}

	public List<SceneEventSetting> getSceneEventSettings() {
		return sceneEventSettings;
	}

	public void setSceneEventSettings(List<SceneEventSetting> sceneEventSettings) {
		this.sceneEventSettings = sceneEventSettings;
	}

	public Map<String, Integer> getAssociatingGlobalParameters() {
		return associatingGlobalParameters;
	}

	public void setAssociatingGlobalParameters(
			Map<String, Integer> associatingGlobalParameters) {
		this.associatingGlobalParameters = associatingGlobalParameters;
	}
	
	
	

}
