/*
 * Enabled state of a Schedule; new schedules start ON.
 */
package net.zenradex.smarthome.domain;

public enum ScheduleStatus {

	ON,
	OFF

}
