/*
 * Exercises Device and its list of DeviceWay objects. The tests cover group tags collected from
 * the ways' group strings, lookups by way id, name or function type, per-way status and brightness
 * changes, matching with compare, list filters, routing of sensor values, stripping with toSimple,
 * and the type predicates. The two static builders, way and device, create every fixture here and
 * are also used by EventTest and SceneKeypadTest, so changing their defaults shifts those tests as
 * well.
 */
package net.zenradex.smarthome.domain;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** JOBS.md 21: Device. */
public class DeviceTest {

	/**
	 * The way's name is "路" plus its id, which is why findWayByName looks up "路a". The group
	 * string is passed through unchanged, commas included.
	 */
	static DeviceWay way(String id, String group, FunctionType ft) {
		DeviceWay w = new DeviceWay("路" + id, group);
		w.setId(id);
		w.setFunctionType(ft);
		return w;
	}

	/**
	 * The MAC is "MAC" plus the id, which the filterDev and isMaster checks rely on. The ways go
	 * into a new ArrayList because Arrays.asList is fixed-size and addDeviceWay must be able to
	 * append.
	 */
	static Device device(String id, DeviceType type, FunctionType ft, DeviceWay... ways) {
		Device d = new Device();
		d.setId(id);
		d.setMac("MAC" + id);
		d.setType(type);
		d.setFunctionType(ft);
		d.setDeviceWayList(new java.util.ArrayList<>(Arrays.asList(ways)));
		return d;
	}

	@Test
	public void groupTagsAndWayLookups() {
		Device d = device("1", DeviceType.SWITCH, FunctionType.SWITCH_RELAY,
				way("a", "客厅,,卧室", FunctionType.SWITCH_RELAY), way("b", "", FunctionType.AIR_PM25));
		Device e = device("2", DeviceType.SWITCH, FunctionType.SWITCH_RELAY, way("c", "厨房", FunctionType.SWITCH_RELAY));

		// The empty piece between the two commas yields no tag, and the way with an empty group
		// contributes "area:unknown", so three tags remain. getGroupName joins the same tags with
		// commas; the test compares them as a set because their order is not asserted.
		assertEquals(new HashSet<>(Arrays.asList("客厅", "卧室", "area:unknown")), Device.groupTags(d).keySet());
		assertEquals(new HashSet<>(Arrays.asList("客厅", "卧室", "area:unknown")),
				new HashSet<>(Arrays.asList(d.getGroupName().split(","))));
		// The list overload takes the union of the tags of all the devices.
		assertEquals(new HashSet<>(Arrays.asList("客厅", "卧室", "area:unknown", "厨房")),
				Device.groupTags(Arrays.asList(d, e)).keySet());

		// findWayNumber counts from 1, so "b" in second place gives 2, and an unknown id gives 0.
		assertEquals(2, d.findWayNumber("b"));
		assertEquals(0, d.findWayNumber("x"));
		assertSame(d.getDeviceWayList().get(1), d.findDevWay("b"));
		assertNull(d.findDevWay("x"));
		assertSame(d.getDeviceWayList().get(1), d.findDevWayByFunctionType(FunctionType.AIR_PM25));
		assertNull(d.findDevWayByFunctionType(FunctionType.AIR_CO2));
		assertSame(d.getDeviceWayList().get(0), d.findWayByName("路a"));
	}

	@Test
	public void statusAndBrightnessChangesByWayIndex() {
		Device d = device("1", DeviceType.DIMMER, FunctionType.DIMMER_PWM,
				way("a", "", FunctionType.DIMMER_PWM), way("b", "", FunctionType.DIMMER_PWM));
		DeviceWay b = d.getDeviceWayList().get(1);

		// Here the index counts from 0: 1 hits the second way "b", unlike findWayNumber, which
		// counts from 1.
		d.changeStatus(1, DeviceWayStatus.ON);
		assertEquals(DeviceWayStatus.ON, b.getStatus());
		// A real change stamps a transition time. Repeating the same status clears it to 0, which
		// the switch-interval checks in EventTest read.
		assertTrue(b.getStatusTransformTime() > 0);
		assertEquals(DeviceWayStatus.OFF, d.getDeviceWayList().get(0).getStatus());
		d.changeStatus(1, DeviceWayStatus.ON); // no change: the transition time is cleared
		assertEquals(0, b.getStatusTransformTime());
		d.changeStatus(2, DeviceWayStatus.STOP); // past the last way: ignored

		d.changeBrightness(1, 80);
		d.changeBrightness(2, 90);
		assertEquals(Integer.valueOf(80), b.getBrightness());
		// The call at index 2 was out of range and changed nothing: "b" keeps 80 and "a" keeps its
		// default of 5.
		assertEquals(Integer.valueOf(5), d.getDeviceWayList().get(0).getBrightness());
	}

	@Test
	public void compareAndListFilters() {
		Device a = device("1", DeviceType.SWITCH, FunctionType.SWITCH_RELAY, way("a", "", FunctionType.SWITCH_RELAY));
		Device b = device("2", DeviceType.SWITCH, FunctionType.SWITCH_RELAY, way("b", "", FunctionType.SWITCH_RELAY));
		Device c = device("3", DeviceType.SENSOR, FunctionType.COMBINATION, way("c", "", FunctionType.AIR_PM25));
		// compare ignores id and MAC, since these fixtures differ in both and still match. A
		// different power mode or a different number of ways breaks the match.
		assertTrue(a.compare(b));
		b.setPowerMode(DevPowerMode.AC_POWER);
		assertFalse(a.compare(b));
		a.setPowerMode(DevPowerMode.AC_POWER);
		a.addDeviceWay(way("a2", "", FunctionType.SWITCH_RELAY));
		assertFalse(a.compare(b));
		// Matching function types on the ways are not enough; c differs from the probe in device
		// type and device function type.
		assertFalse(c.compare(device("4", DeviceType.SWITCH, FunctionType.SWITCH_RELAY, way("d", "", FunctionType.AIR_PM25))));

		List<Device> all = Arrays.asList(a, b, c);
		// filterDevList keeps input order. filterDev matches on MAC and filterDevById on id, and
		// each returns null when nothing matches.
		assertEquals(Arrays.asList(a, b), Device.filterDevList(all, DeviceType.SWITCH));
		assertSame(b, Device.filterDev(all, "MAC2"));
		assertNull(Device.filterDev(all, "MAC9"));
		assertSame(c, Device.filterDevById(all, "3"));
		assertNull(Device.filterDevById(all, "9"));
	}

	@Test
	public void sensorValuesGoToTheWaysOfTheirFunctionType() {
		Device d = device("1", DeviceType.SENSOR, FunctionType.COMBINATION,
				way("p", "", FunctionType.AIR_PM25), way("f", "", FunctionType.AIR_HCHO), way("h", "", FunctionType.AIR_HUMIDITY));
		Map<String, String> values = new HashMap<>();
		// Keys are function-type codes; ConversionsTest maps "22" to AIR_PM25.
		values.put("22", "35");
		values.put("27", "55"); // below the humidity ratio 100: scaled to 5500, not by the HCHO way's 1000
		d.setSensorValues(values);
		assertEquals("35", d.findDevWay("p").getSensorValue());
		assertEquals("5500", d.findDevWay("h").getSensorValue());

		values.clear();
		values.put("27", "6000"); // already raw: kept
		d.setSensorValues(values);
		assertEquals("6000", d.findDevWay("h").getSensorValue());
		// A key missing from the new map leaves the earlier value in place, so the PM2.5 way keeps
		// "35".
		assertEquals("35", d.findDevWay("p").getSensorValue());
	}

	@Test
	public void toSimpleStripsACopyOrTheDeviceItself() {
		Device d = device("1", DeviceType.IR, FunctionType.SOCKET_PLUS_IR_CONVERTOR, way("a", "", FunctionType.SOCKET_PLUS_IR_CONVERTOR));
		d.setName("空调");
		d.getDeviceWayList().get(0).getRemoteKey().setIrData("FF00");

		// With true, toSimple returns a stripped copy that keeps id, name and way ids, and the
		// original keeps its remote info, keypad and IR data.
		Device copy = Device.toSimple(d, true);
		assertNotSame(d, copy);
		assertEquals("1", copy.getId());
		assertEquals("空调", copy.getName());
		assertEquals("a", copy.getDeviceWayList().get(0).getId());
		assertNull(copy.getRemoteInfo());
		assertNull(copy.getCentralAir());
		assertNull(copy.getWifiSSID());
		assertNull(copy.getDeviceWayList().get(0).getKeypad());
		assertNull(copy.getDeviceWayList().get(0).getSecurity());
		assertEquals("", copy.getDeviceWayList().get(0).getRemoteKey().getIrData());
		assertNotNull(d.getRemoteInfo());
		assertNotNull(d.getDeviceWayList().get(0).getKeypad());
		assertEquals("FF00", d.getDeviceWayList().get(0).getRemoteKey().getIrData());

		// With false, toSimple strips the device itself and returns that same instance.
		assertSame(d, Device.toSimple(d, false));
		assertNull(d.getRemoteInfo());
		assertNull(d.getDeviceWayList().get(0).getKeypad());
	}

	@Test
	public void typeTests() {
		Device alarm = device("1", DeviceType.ALARM, FunctionType.DOOR_CONTACT, way("a", "", FunctionType.DOOR_CONTACT));
		// isFullTimeWork follows the security flag on the device's way, which starts false.
		assertTrue(alarm.isSecurityDevice());
		assertFalse(alarm.isFullTimeWork());
		alarm.getDeviceWayList().get(0).getSecurity().setFullTimeWork(true);
		assertTrue(alarm.isFullTimeWork());
		assertTrue(Device.isSecurityDevice(DeviceType.FINGERPRINT_LOCK));
		assertFalse(Device.isSecurityDevice(DeviceType.SENSOR));
		assertTrue(Device.isSensorDevice(DeviceType.SENSOR));
		assertFalse(Device.isSensorDevice(DeviceType.ALARM));

		// These devices have no ways and a null function type, so isVirtualRemote is decided by
		// device type alone.
		assertTrue(device("2", DeviceType.VIRTUAL_RGB_REMOTE, null).isVirtualRemote());
		assertFalse(device("3", DeviceType.IR, null).isVirtualRemote());
		// An AIQ device is expected to be a SENSOR with the COMBINATION function type; a
		// single-function PM2.5 sensor does not count.
		assertTrue(Device.isAIQDevice(device("4", DeviceType.SENSOR, FunctionType.COMBINATION)));
		assertFalse(Device.isAIQDevice(device("5", DeviceType.SENSOR, FunctionType.AIR_PM25)));
		assertTrue(Device.isKNXDevice(device("6", DeviceType.SWITCH, FunctionType.KNX_DIMMER)));
		assertTrue(Device.isAllGoDevice(device("7", DeviceType.SWITCH, FunctionType.ALL_GO_SWITCH)));
		assertFalse(Device.isKNXDevice(device("8", DeviceType.SWITCH, FunctionType.SWITCH_RELAY)));

		// A plain relay switch and an IR device count as end-event devices; a KNX switch and a
		// combination sensor do not.
		assertTrue(Device.isEndEventDevice(device("9", DeviceType.SWITCH, FunctionType.SWITCH_RELAY)));
		assertFalse(Device.isEndEventDevice(device("10", DeviceType.SWITCH, FunctionType.KNX_SWITCH)));
		assertTrue(Device.isEndEventDevice(device("11", DeviceType.IR, null)));
		assertFalse(Device.isEndEventDevice(device("12", DeviceType.SENSOR, FunctionType.COMBINATION)));

		assertTrue(device("13", DeviceType.FINGERPRINT_LOCK, FunctionType.LOCK_FINGERPRINT).isLockFunctionType());
		assertTrue(device("14", DeviceType.FINGERPRINT_LOCK, FunctionType.LOCK_EXIT_BUTTON).isLockExitButton());
		// The exit-button check also requires the lock device type; an ALARM with the same
		// function type fails.
		assertFalse(device("15", DeviceType.ALARM, FunctionType.LOCK_EXIT_BUTTON).isLockExitButton());

		Device slave = device("16", DeviceType.SWITCH, null);
		// With no group set, a device counts as master. A group naming another MAC makes it a
		// slave, and a group equal to its own MAC makes it master again.
		assertTrue(slave.isMaster());
		slave.setDeviceGroup("MAC99");
		assertFalse(slave.isMaster());
		slave.setDeviceGroup("MAC16");
		assertTrue(slave.isMaster());
	}
}
