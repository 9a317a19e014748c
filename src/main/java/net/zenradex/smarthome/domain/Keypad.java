/*
 * Keeps the check items bound to this keypad, replacing on add any item that
 * BindKeypadCheckItem.compare treats as the same, and answers whether a scene id is among them.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;

public class Keypad {
	private List<BindKeypadCheckItem> checkItemList = new ArrayList<BindKeypadCheckItem>();

	public List<BindKeypadCheckItem> getCheckItemList() {
		return checkItemList;
	}

	public void setCheckItemList(List<BindKeypadCheckItem> checkItemList) {
		this.checkItemList = checkItemList;
	}
	
	/**
	 * Removes only the first matching item, then appends the new one, so a replaced item moves to
	 * the end of the list.
	 */
	public void addBindKeypadCheckItem(BindKeypadCheckItem cki){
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
	
	/**
	 * 已经被绑定到指定照明.
	 * @param id 照明方案id.
	 * @return true 绑定, false 未绑定到 照明方案.
	 */
	public boolean hasBindItem(String id){
		for(BindKeypadCheckItem ite:this.checkItemList){
			if(ite.getSceneId().equals(id)){
				return true;
			}
		}
		return false;
	}
}
