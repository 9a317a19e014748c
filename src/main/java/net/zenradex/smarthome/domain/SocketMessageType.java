/*
 * Eleven socket message kinds; the lone semicolon after the trailing comma just ends the constant
 * list.
 */
package net.zenradex.smarthome.domain;

public enum SocketMessageType {

	IR_LEARN,
	SYNC_STATUS,
	BIND_CHECK_ITEM,
	CACHE_DEVICE_TO_SERVER,
	CACHE_SCHEDULE_TO_SERVER,
	CACHE_EVENT_TO_SERVER,
	SYNC_SINGLE_DEVICE,
	DEL_DEVICE,
	SYNC_SINGLE_SCHEDULE,
	DEL_SCHEDULE,
	CLOUD_GET_DEVICE_STATUS,

	;
	
}
