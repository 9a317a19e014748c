/*
 * Static strings shared across the process; imei holds the id used in discovery.
 */
package com.valtelor.tv.aqi;

//上下文类，保存设备唯一标识
public class SnbAppContext {
	public static String homeName = "";
	public static String imei = "";
}
