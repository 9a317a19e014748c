/*
 * Kind of Schedule entry; new schedules default to TIMER.
 */
package net.zenradex.smarthome.domain;

public enum ScheduleOrTimerType {

	SCHEDULE,
	TIMER
	
}
