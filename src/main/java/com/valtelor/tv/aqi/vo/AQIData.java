/*
 * Keeps a JSON payload together with the time it was stored and an index into what is currently
 * shown, and can emit a fixed device list as JSON.
 */
package com.valtelor.tv.aqi.vo;

import java.util.Date;

public class AQIData {
   private long queryTime=0;
   private String json="";
   private int currentShowIndex=0;

public long getQueryTime() {
	return queryTime;
}

public void setQueryTime(long queryTime) {
	this.queryTime = queryTime;
}

public String getJson() {
	return json;
}

public void setJson(String json) {
	// Stamps the store time in epoch milliseconds, so only a later setQueryTime call can record a
	// different time.
	this.queryTime =new Date().getTime();
	this.json = json;
}

public int getCurrentShowIndex() {
	return currentShowIndex;
}

public void setCurrentShowIndex(int currentShowIndex) {
	this.currentShowIndex = currentShowIndex;
}
public String toDeviceNameString(){
	// 固定的设备名称列表，JSON 数组格式
	StringBuilder sb=new StringBuilder();
	sb.append("[");
	sb.append("{");
	sb.append("\"id\":\"1\",");
	sb.append("\"name\":\"a器一\"");
	sb.append("}");
	sb.append(",");
	sb.append("{");
	sb.append("\"id\":\"2\",");
	sb.append("\"name\":\"b二\"");
	sb.append("}");
	sb.append("]");
	return sb.toString();
	
}
}
