/*
 * Holds one stored infrared code, its bound device MACs and a soft-delete flag; a slot counts as
 * free when deleted or empty, and its check code comes from the data's first frame.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InfraredData {
	/**
	 * A new random UUID unless a constructor supplies the id.
	 */
	private String id = UUID.randomUUID().toString();
	private String data = "";
	private boolean deleted = false;
	/**
	 * 已经绑定了设备的ID
	 */
	private List<String> bindMacs = new ArrayList<String>();

	
	public InfraredData(){
	}
	
	public InfraredData(String id){
		this.id = id;
	}
	
	public InfraredData(String id,String data){
		this.id = id;
		this.data = data;
	}
	
	public List<String> getBindMacs() {
		return bindMacs;
	}

	public void setBindMacs(List<String> bindMacs) {
		this.bindMacs = bindMacs;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public boolean isFree(){
		if(isDeleted()) return true;
		if(this.getData().equals("")) return true;
		return false;
	}
	
	/**
	 * Returns "FF" for empty data; otherwise the last two characters of the text before the first
	 * comma, upper-cased, so "0a1b2c,99" gives "2C".
	 */
	public String getCheckCode(){
		if("".equals(data)){
			return "FF";
		}else{
			String splits[] = data.split(",");
			String frame = splits[0];
			return frame.substring(frame.length()-2).toUpperCase();
		}
	}
	
	
}
