/*
 * Adds behaviour to scene data inherited from SceneVo: keypad bindings in relKeyPads, check items
 * in checkItemList and per-way device settings in sceneSettingList. Bindings are matched by
 * keyboard MAC and key, check items are replaced via BindKeypadCheckItem.compare, and settings can
 * be grouped by device, joined into a way-id string or pruned against a current device list. All
 * methods read or change the inherited lists in place.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.zenradex.smarthome.domain.vo.SceneVo;

public class Scene  extends SceneVo{
	
	
	public Scene(){
		this.id = UUID.randomUUID().toString();
	}

	public void cleanBindChecklist(){
		this.checkItemList.clear();
	}
	
	/**
	 * 照明方案对应的指定键盘,不就该键盘子机不被重复显示
	 */
	public List<BindKeypadCheckItem> groupCheckItemByKeyPanel(){
		// Keeps the first item for each keypadMac+key concatenation, in list order; later
		// duplicates are skipped.
		List<BindKeypadCheckItem> items = new ArrayList<BindKeypadCheckItem>();
		Map<String,String> flags = new HashMap<String,String>();
		for(BindKeypadCheckItem item:this.getCheckItemList()){
			if(flags.get(item.getKeypadMac()+item.getKey())==null){
				items.add(item);
			}
			flags.put(item.getKeypadMac()+item.getKey(), "true");
		}
		return items;
	}

	public List<RelKeyPad> getRelKeyPads() {
		return relKeyPads;
	}

	public void relKeypad(RelKeyPad pad) {
		RelKeyPad oldPad = this.findRelKeyPad(pad.getRelKeyboardMac());
		if (oldPad != null) {
			this.relKeyPads.remove(oldPad);
		}
		// A key of "-1" only unbinds: the old pad for this MAC is already removed and nothing is
		// added.
		if ("-1".equals(pad.getRelKey())) {
			return;
		} else {
			this.relKeyPads.add(pad);
		}
	}

	public RelKeyPad findRelKeyPad(String relKeyboardMac) {
		for (RelKeyPad rk : this.getRelKeyPads()) {
			if (relKeyboardMac.equals(rk.getRelKeyboardMac())) {
				return rk;
			}
		}
		return null;
	}


	public void setRelKeyPads(List<RelKeyPad> relKeyPads) {
		this.relKeyPads = relKeyPads;
	}

	public List<DeviceSetting> getSceneSettingList() {
		return sceneSettingList;
	}

	public void setSceneSettingList(List<DeviceSetting> sceneSettingList) {
		this.sceneSettingList = sceneSettingList;
	}

	/**
	 * Comma-joins the settings' way ids in list order, e.g. "w1,w2"; no settings give an empty
	 * string.
	 */
	public String getWayIds(){
		StringBuffer sb = new StringBuffer();
		for(DeviceSetting ds:this.getSceneSettingList()){
			if(sb.length() == 0){
				sb.append(ds.getWayId());
			}else{
				sb.append(","+ds.getWayId());
			}
		}
		return sb.toString();
	}
	
	
	
	public RelKeyPad findBindKeypad(String keypadMac,String hexKey){
		for(RelKeyPad pad:this.getRelKeyPads()){
			try{
				// The stored key is parsed as decimal and hexKey as hex, so relKey "10" matches
				// hexKey "0A"; pads whose key fails to parse are skipped by the catch.
				if(Integer.parseInt(pad.getRelKey())== Integer.parseInt(hexKey, 16)){
					if(pad.getRelKeyboardMac().equals(keypadMac)){
						return pad;
					}
				}
			}catch(Exception e){
				
			}
		}
		return null;
	}
	
	public Map<String,List<DeviceSetting>> groupDeviceSettingByDevice(){
		Map<String,List<DeviceSetting>> dss = new HashMap<String,List<DeviceSetting>>();
		
		for(DeviceSetting ds:this.getSceneSettingList()){
			if(dss.get(ds.getDeviceId()) == null){
				dss.put(ds.getDeviceId(), new ArrayList<DeviceSetting>());
			}
			List<DeviceSetting> items = dss.get(ds.getDeviceId());
			items.add(ds);
		}
		
		return dss;
	}
	
	public void removeRelKeyPad(String keypadMac,String key){
		List<RelKeyPad> rkps = new ArrayList<RelKeyPad>();
		for(RelKeyPad rkp:this.getRelKeyPads()){
			if(rkp.getRelKeyboardMac().equals(keypadMac) && rkp.getRelKey().equals(key)) rkps.add(rkp);
		}
		// Removal happens after the scan, so every matching pad goes without changing the list
		// being iterated.
		for(RelKeyPad rkp:rkps) relKeyPads.remove(rkp);
	}

	public void addCheckItem(BindKeypadCheckItem cki){
		BindKeypadCheckItem old = null;
		for(BindKeypadCheckItem item:this.getCheckItemList()){
			if(BindKeypadCheckItem.compare(item,cki)){
				old = item;
				break;
			}
		}
		if(old != null) this.getCheckItemList().remove(old);
		this.getCheckItemList().add(cki);
	}

	public void deleteRelKey(String mac , String key){
		for(RelKeyPad pad:this.relKeyPads){
			if(pad.getRelKey().equals(key) && pad.getRelKeyboardMac().equals(mac)){
				// Returning right after remove ends the for-each before its iterator advances over
				// the changed list; only the first match is removed.
				this.relKeyPads.remove(pad);
				return ;
			}
		}
	}
	
	
	
	public void removeNotExistDeviceSetting(List<Device> devices){
		// Walks backwards so removing index i does not shift entries not yet visited.
		for(int i=this.getSceneSettingList().size()-1;i>=0;i--){
			DeviceSetting ds =  this.getSceneSettingList().get(i);
			Device d = Device.filterDevById(devices, ds.getDeviceId());
			if(d==null){
				this.getSceneSettingList().remove(i);
			}else{
				// 摄像机设备
				if(DeviceType.CAMERA.equals(d.getType())){
					// A camera setting is kept only if its way id equals the device's first way.
					String way_id = d.getDeviceWayList().get(0).getId();
					if(!ds.getWayId().equals(way_id) ){
						this.getSceneSettingList().remove(i);
					}
				}
			}
		}
	}
	
	
	/**
	 * key is read as hex, as in findBindKeypad.
	 */
	public boolean isBindKeypad(String keypadMac,String key){
		return this.findBindKeypad(keypadMac, key) != null;
	}
}
