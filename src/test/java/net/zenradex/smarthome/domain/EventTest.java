/*
 * Drives Event.checkTime and Event.checkCondition against a fixed clock NOW, with helpers that
 * build conditions on global parameters or on devices made by DeviceTest's builders.
 * checkCondition receives the evaluation date, an AlarmContext naming the device type that raised
 * the check, and a map of global parameters. Conditions that share a groupIndex must all pass, and
 * one passing group is enough for the event to pass. Time windows are "HH:mm" strings and
 * intervals are "minutes#seconds".
 */
package net.zenradex.smarthome.domain;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** JOBS.md 22: Event. */
public class EventTest {

	/**
	 * NOW is built in the default time zone, like every other at() value, so the window tests hold
	 * in any zone.
	 */
	static final long NOW = at(2024, 6, 12, 12, 0);

	/**
	 * The month counts from 1 and is shifted to Calendar's 0-based month. clear() zeroes seconds
	 * and milliseconds, so each result is an exact minute.
	 */
	static long at(int y, int mo, int d, int h, int mi) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, mo - 1, d, h, mi);
		return c.getTimeInMillis();
	}

	static Event window(String start, String end) {
		Event e = new Event();
		e.setStartTime(start);
		e.setEndTime(end);
		return e;
	}

	static EventConditionParameter param(String wayId, int underOrExceed, String value, String status) {
		EventConditionParameter p = new EventConditionParameter();
		p.setWayId(wayId);
		p.setUnderOrExceed(underOrExceed);
		p.setParaValue(value);
		p.setStatus(status);
		return p;
	}

	/**
	 * Builds a condition of type 2 that names a global parameter. Its single parameter carries the
	 * comparison direction and the target value, with an empty way id and status.
	 */
	static EventCondition global(int group, String name, int underOrExceed, String value) {
		EventCondition c = new EventCondition();
		c.setConditionType(2);
		c.setGroupIndex(group);
		c.setGlobalParameter(name);
		c.getParameters().add(param("", underOrExceed, value, ""));
		return c;
	}

	static EventCondition deviceCondition(Device d, EventConditionParameter... ps) {
		EventCondition c = new EventCondition();
		c.setDevice(d);
		c.setParameters(new java.util.ArrayList<>(Arrays.asList(ps)));
		return c;
	}

	static Event event(String interval, EventCondition... cs) {
		Event e = new Event();
		e.setTimeInterval(interval);
		e.setEventConditions(new java.util.ArrayList<>(Arrays.asList(cs)));
		return e;
	}

	/**
	 * The map holds only "mode", so any other parameter name is unknown to checkCondition.
	 */
	static Map<String, GlobalParameter> globals(int mode) {
		GlobalParameter g = new GlobalParameter();
		g.setName("mode");
		g.setValue(mode);
		Map<String, GlobalParameter> m = new HashMap<>();
		m.put("mode", g);
		return m;
	}

	/**
	 * Every check is evaluated at NOW with a fresh parameter map.
	 */
	static boolean check(Event e, AlarmContext ctx, int mode) {
		return e.checkCondition(new Date(NOW), ctx, globals(mode));
	}

	/**
	 * The way is ON and its security state is set. lastAlarm is what the interval checks measure
	 * against.
	 */
	static Device doorContact(long lastAlarm, String state) {
		Device d = DeviceTest.device("door", DeviceType.ALARM, FunctionType.DOOR_CONTACT,
				DeviceTest.way("dw", "", FunctionType.DOOR_CONTACT));
		d.getDeviceWayList().get(0).setStatus(DeviceWayStatus.ON);
		d.getDeviceWayList().get(0).getSecurity().setStatusValue(state);
		d.setSensorLastAlarmTime(lastAlarm);
		return d;
	}

	/**
	 * A transformTime of 0 means no recorded transition, the same state that Device.changeStatus
	 * leaves after a repeated status.
	 */
	static Device lamp(DeviceWayStatus status, long transformTime) {
		Device d = DeviceTest.device("lamp", DeviceType.SWITCH, FunctionType.SWITCH_RELAY,
				DeviceTest.way("lw", "", FunctionType.SWITCH_RELAY));
		d.getDeviceWayList().get(0).setStatus(status);
		d.getDeviceWayList().get(0).setStatusTransformTime(transformTime);
		return d;
	}

	static AlarmContext alarmFrom(DeviceType type) {
		AlarmContext a = new AlarmContext();
		a.setAlarmDeviceType(type);
		return a;
	}

	@Test
	public void checkTimeWithinTheDay() {
		Event e = window("08:00", "18:00");
		assertTrue(e.checkTime(new Date(at(2024, 6, 12, 8, 0))));
		assertTrue(e.checkTime(new Date(at(2024, 6, 12, 17, 59))));
		// The start is inclusive and the end exclusive.
		assertFalse(e.checkTime(new Date(at(2024, 6, 12, 18, 0))));
		assertFalse(e.checkTime(new Date(at(2024, 6, 12, 7, 59))));
	}

	@Test
	public void checkTimeAcrossMidnight() {
		// When the start is later than the end, the window wraps past midnight, covering 22:00
		// through 05:59 of the next day.
		Event e = window("22:00", "06:00");
		assertTrue(e.checkTime(new Date(at(2024, 6, 12, 22, 0))));
		assertTrue(e.checkTime(new Date(at(2024, 6, 12, 23, 30))));
		assertTrue(e.checkTime(new Date(at(2024, 6, 13, 0, 0))));
		assertTrue(e.checkTime(new Date(at(2024, 6, 13, 5, 59))));
		assertFalse(e.checkTime(new Date(at(2024, 6, 13, 6, 0))));
		assertFalse(e.checkTime(new Date(at(2024, 6, 13, 12, 0))));
		assertFalse(e.checkTime(new Date(at(2024, 6, 12, 21, 59))));
		// equal start and end: always open; unparseable: never
		assertTrue(window("10:00", "10:00").checkTime(new Date(at(2024, 6, 12, 3, 0))));
		assertTrue(window("10:00", "10:00").checkTime(new Date(at(2024, 6, 12, 10, 0))));
		assertFalse(window("xx", "06:00").checkTime(new Date(NOW)));
	}

	@Test
	public void hasAssociatedMatchesDeviceIdOrGlobalParameter() {
		// hasAssociated matches either a global parameter name or the id of a condition's device.
		Event e = event("01#00", global(0, "mode", 0, "1"), deviceCondition(lamp(DeviceWayStatus.ON, 0)));
		assertTrue(e.hasAssociated("mode"));
		assertTrue(e.hasAssociated("lamp"));
		assertFalse(e.hasAssociated("door"));
	}

	@Test
	public void checkConditionWithAGlobalParameter() {
		Event e = event("01#00", global(0, "mode", 0, "2"));
		assertTrue(check(e, new AlarmContext(), 2));
		assertFalse(check(e, new AlarmContext(), 3));
	}

	@Test
	public void checkConditionWithARecentAlarm() {
		// An alarm 30 000 ms old falls inside the one-minute "01#00" interval. The parameter
		// status "OPEN" must equal the security state, "ALL" accepts any state, and a way switched
		// OFF fails regardless.
		Event e = event("01#00", deviceCondition(doorContact(NOW - 30000, "OPEN"), param("dw", 1, "0", "OPEN")));
		assertTrue(check(e, alarmFrom(DeviceType.ALARM), 0));
		e.getEventConditions().get(0).getDevice().getDeviceWayList().get(0).getSecurity().setStatusValue("CLOSE");
		assertFalse(check(e, alarmFrom(DeviceType.ALARM), 0));
		e.getEventConditions().get(0).getParameters().get(0).setStatus("ALL");
		assertTrue(check(e, alarmFrom(DeviceType.ALARM), 0));
		e.getEventConditions().get(0).getDevice().getDeviceWayList().get(0).setStatus(DeviceWayStatus.OFF);
		assertFalse(check(e, alarmFrom(DeviceType.ALARM), 0));
	}

	@Test
	public void checkConditionOnAirSensorValues() {
		Device aiq = DeviceTest.device("aiq", DeviceType.SENSOR, FunctionType.COMBINATION,
				DeviceTest.way("pm", "", FunctionType.AIR_PM25));
		aiq.findDevWay("pm").setSensorValue("80");
		// The parameter on way "gone" refers to no way of the device; it is skipped rather than
		// failing the condition.
		Event e = event("01#00", deviceCondition(aiq, param("pm", 1, "75", ""), param("gone", 1, "999", "")));
		assertTrue(check(e, alarmFrom(DeviceType.SENSOR), 0));
		aiq.findDevWay("pm").setSensorValue("75"); // at or above
		assertTrue(check(e, alarmFrom(DeviceType.SENSOR), 0));
		aiq.findDevWay("pm").setSensorValue("74");
		assertFalse(check(e, alarmFrom(DeviceType.SENSOR), 0));
		e.getEventConditions().get(0).getParameters().get(0).setUnderOrExceed(-1); // at or below
		assertTrue(check(e, alarmFrom(DeviceType.SENSOR), 0));
		// 0 asks for equality, and 74 is not 75.
		e.getEventConditions().get(0).getParameters().get(0).setUnderOrExceed(0);
		assertFalse(check(e, alarmFrom(DeviceType.SENSOR), 0));
	}

	@Test
	public void globalParametersCompareEqualGreaterLessAndSkipUnknownOnes() {
		// For globals, 1 means strictly greater and -1 strictly less, so the boundary fails (5 vs
		// 5), unlike sensor values, where the boundary passes.
		assertTrue(check(event("01#00", global(0, "mode", 0, "5")), new AlarmContext(), 5));
		assertFalse(check(event("01#00", global(0, "mode", 0, "5")), new AlarmContext(), 6));
		assertTrue(check(event("01#00", global(0, "mode", 1, "5")), new AlarmContext(), 6));
		assertFalse(check(event("01#00", global(0, "mode", 1, "5")), new AlarmContext(), 5));
		assertTrue(check(event("01#00", global(0, "mode", -1, "5")), new AlarmContext(), 4));
		assertFalse(check(event("01#00", global(0, "mode", -1, "5")), new AlarmContext(), 5));
		// unknown parameter: skipped as passing; a condition without parameters fails its group
		assertTrue(check(event("01#00", global(0, "nosuch", 0, "5")), new AlarmContext(), 0));
		EventCondition bare = global(0, "mode", 0, "5");
		bare.getParameters().clear();
		assertFalse(check(event("01#00", bare), new AlarmContext(), 5));
		// no conditions, or switched off: never
		assertFalse(check(event("01#00"), new AlarmContext(), 5));
		Event off = event("01#00", global(0, "mode", 0, "5"));
		// onOff 0 disables the event even though its condition would pass.
		off.setOnOff(0);
		assertFalse(check(off, new AlarmContext(), 5));
	}

	@Test
	public void conditionGroupsAllWithinAnyAcross() {
		// group 1 needs mode==1 and mode>0, group 2 needs mode==2
		Event e = event("01#00", global(1, "mode", 0, "1"), global(1, "mode", 1, "0"), global(2, "mode", 0, "2"));
		// Mode 1 satisfies both group-1 conditions (1 == 1 and 1 > 0), mode 2 satisfies group 2,
		// and mode 3 satisfies neither group.
		assertTrue(check(e, new AlarmContext(), 1));
		assertTrue(check(e, new AlarmContext(), 2));
		assertFalse(check(e, new AlarmContext(), 3));
		e.getEventConditions().get(1).getParameters().get(0).setParaValue("1"); // group 1 now needs mode>1 too
		// Group 1 now needs mode == 1 and mode > 1 at once, which cannot both hold, so only group
		// 2 can pass.
		assertFalse(check(e, new AlarmContext(), 1));
		assertTrue(check(e, new AlarmContext(), 2));
	}

	@Test
	public void intervalsLimitAlarmsAndSwitchTransitions() {
		// security alarm: strictly within "minutes#seconds"; "00#00" means no limit
		AlarmContext alarm = alarmFrom(DeviceType.ALARM);
		EventConditionParameter open = param("dw", 1, "0", "OPEN");
		// For an alarm the limit is strict: 59 999 ms passes and exactly 60 000 fails. "02#30" is
		// 150 000 ms, so 149 000 passes and 151 000 fails.
		assertTrue(check(event("01#00", deviceCondition(doorContact(NOW - 59999, "OPEN"), open)), alarm, 0));
		assertFalse(check(event("01#00", deviceCondition(doorContact(NOW - 60000, "OPEN"), open)), alarm, 0));
		assertTrue(check(event("02#30", deviceCondition(doorContact(NOW - 149000, "OPEN"), open)), alarm, 0));
		assertFalse(check(event("02#30", deviceCondition(doorContact(NOW - 151000, "OPEN"), open)), alarm, 0));
		// With "00#00", an alarm a whole day old still passes.
		assertTrue(check(event("00#00", deviceCondition(doorContact(NOW - 86400000, "OPEN"), open)), alarm, 0));

		// switch event: needs a transition within the interval (edge included) and matching status
		AlarmContext fromSwitch = alarmFrom(DeviceType.SWITCH);
		EventConditionParameter on = param("lw", 1, "0", "ON");
		// For a switch the edge is included: 60 000 ms passes and 60 001 fails. A transition time
		// of 0 fails, and so does status OFF.
		assertTrue(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.ON, NOW - 60000), on)), fromSwitch, 0));
		assertFalse(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.ON, NOW - 60001), on)), fromSwitch, 0));
		assertFalse(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.ON, 0), on)), fromSwitch, 0));
		assertFalse(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.OFF, NOW - 1000), on)), fromSwitch, 0));
		// With no limit, any nonzero transition time is accepted, even 1.
		assertTrue(check(event("00#00", deviceCondition(lamp(DeviceWayStatus.ON, 1), on)), fromSwitch, 0));
		// an alarm from a sensor or with no type needs only the status
		assertTrue(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.ON, 0), on)), new AlarmContext(), 0));
		// A check raised by a sensor still fails when the way's status does not match.
		assertFalse(check(event("01#00", deviceCondition(lamp(DeviceWayStatus.OFF, 0), on)), alarmFrom(DeviceType.SENSOR), 0));
	}

	@Test
	public void movingSensorAlarmState() {
		Device pir = DeviceTest.device("pir", DeviceType.ALARM, FunctionType.MOVINGSENSOR,
				DeviceTest.way("mw", "", FunctionType.MOVINGSENSOR));
		// The way is ON and the last alarm is 1 000 ms old, well inside the interval.
		pir.getDeviceWayList().get(0).setStatus(DeviceWayStatus.ON);
		pir.setSensorLastAlarmTime(NOW - 1000);
		Security s = pir.getDeviceWayList().get(0).getSecurity();
		EventCondition c = deviceCondition(pir);
		Event e = event("01#00", c);
		// With no parameters, the condition passes while someone is detected and fails for nobody.
		// Setting notReceivedAlarmTime on the condition reverses this.
		s.setMovingSensorStatus(Security.MOVING_SENSOR_SOMEONE);
		assertTrue(check(e, alarmFrom(DeviceType.ALARM), 0));
		s.setMovingSensorStatus(Security.MOVING_SENSOR_NOBODY);
		assertFalse(check(e, alarmFrom(DeviceType.ALARM), 0));
		c.setNotReceivedAlarmTime(300); // "nobody came" condition wants "00"
		assertTrue(check(e, alarmFrom(DeviceType.ALARM), 0));
		// with a not-received time on its parameter, a status other than "00" fails the group
		EventConditionParameter p = param("mw", 1, "0", "");
		p.setNotReceivedAlarmTime(300);
		c.getParameters().add(p);
		s.setMovingSensorStatus(Security.MOVING_SENSOR_SOMEONE);
		c.setNotReceivedAlarmTime(0);
		// The parameter's own notReceivedAlarmTime makes this group fail while someone is
		// detected, even though the condition's time is back at 0.
		assertFalse(check(e, alarmFrom(DeviceType.ALARM), 0));
	}
}
