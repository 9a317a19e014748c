/*
 * Covers Scene's keypad bindings (RelKeyPad), its bind check items and its device settings, and
 * how Device and Keypad keep check items per way. Helpers build BindKeypadCheckItem objects and
 * flatten bindings to their mac-and-key strings and settings to "device/way" text, so whole lists
 * can be compared in order.
 */
package net.zenradex.smarthome.domain;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** JOBS.md 24: Scene, Keypad and BindKeypadCheckItem. */
public class SceneKeypadTest {

	/**
	 * Identity for compare and replacement is keypad MAC, key, device id and way id; the scene id
	 * does not take part.
	 */
	static BindKeypadCheckItem item(String keypadMac, String key, String deviceId, String wayId, String sceneId) {
		BindKeypadCheckItem i = new BindKeypadCheckItem();
		i.setKeypadMac(keypadMac);
		i.setKey(key);
		i.setDeviceId(deviceId);
		i.setWayId(wayId);
		i.setSceneId(sceneId);
		return i;
	}

	/**
	 * getMacAndKeyString joins MAC and key with a comma, as in "K2,3".
	 */
	static List<String> keys(List<RelKeyPad> pads) {
		List<String> l = new ArrayList<>();
		for (RelKeyPad p : pads) l.add(p.getMacAndKeyString());
		return l;
	}

	static List<String> ways(List<DeviceSetting> settings) {
		List<String> l = new ArrayList<>();
		for (DeviceSetting s : settings) l.add(s.getDeviceId() + "/" + s.getWayId());
		return l;
	}

	@Test
	public void sceneBindsKeypadKeys() {
		Scene scene = new Scene();
		scene.relKeypad(new RelKeyPad("K1", "16"));
		// The stored key "16" is decimal and the queried key is hex: 0x10 = 16 matches, while hex
		// "16" would be 22.
		assertTrue(scene.isBindKeypad("K1", "10")); // key given in hex
		assertFalse(scene.isBindKeypad("K1", "16"));
		assertFalse(scene.isBindKeypad("K2", "10"));
	}

	@Test
	public void checkItemsOnScenesKeypadsAndDevices() {
		Scene scene = new Scene();
		scene.addCheckItem(item("K1", "1", "d1", "w1", "s1"));
		scene.addCheckItem(item("K1", "1", "d2", "w2", "s1"));
		scene.addCheckItem(item("K1", "2", "d1", "w1", "s1"));
		BindKeypadCheckItem again = item("K1", "1", "d1", "w1", "s2");
		scene.addCheckItem(again); // same keypad, key, device and way: replaces, moves to the end
		assertEquals(3, scene.getCheckItemList().size());
		assertSame(again, scene.getCheckItemList().get(2));
		// After the replacement, the first remaining item for key "1" is the d2 one, so it
		// represents that key.
		List<BindKeypadCheckItem> grouped = scene.groupCheckItemByKeyPanel(); // one per keypad key
		assertEquals(2, grouped.size());
		assertEquals("d2", grouped.get(0).getDeviceId());
		assertEquals("2", grouped.get(1).getKey());
		scene.cleanBindChecklist();
		assertTrue(scene.getCheckItemList().isEmpty());

		Device d = DeviceTest.device("d1", DeviceType.SWITCH, FunctionType.SWITCH_RELAY,
				DeviceTest.way("w1", "", FunctionType.SWITCH_RELAY), DeviceTest.way("w2", "", FunctionType.SWITCH_RELAY));
		d.addBindKeypadCheckItem(item("K1", "1", "d1", "w2", "s1"), 2); // way numbers count from 1
		d.addBindKeypadCheckItem(item("K1", "1", "d1", "w2", "s3"), 2);
		Keypad kp = d.getDeviceWayList().get(1).getKeypad();
		// The second call has the same identity, so it replaces the first, and way 2's keypad
		// holds one item for s3 only.
		assertEquals(1, kp.getCheckItemList().size());
		assertTrue(kp.hasBindItem("s3"));
		assertFalse(kp.hasBindItem("s1"));
		assertTrue(d.getDeviceWayList().get(0).getKeypad().getCheckItemList().isEmpty());
		// cleanRemoteBindItem takes the same way number, counted from 1.
		d.cleanRemoteBindItem(2);
		assertTrue(kp.getCheckItemList().isEmpty());
	}

	@Test
	public void checkItemCompareUsesKeypadDeviceKeyAndWay() {
		BindKeypadCheckItem a = item("K1", "1", "d1", "w1", "s1");
		// The scene ids differ, but compare still matches.
		assertTrue(BindKeypadCheckItem.compare(a, item("K1", "1", "d1", "w1", "s9")));
		assertFalse(BindKeypadCheckItem.compare(a, item("K2", "1", "d1", "w1", "s1")));
		assertFalse(BindKeypadCheckItem.compare(a, item("K1", "2", "d1", "w1", "s1")));
		assertFalse(BindKeypadCheckItem.compare(a, item("K1", "1", "d2", "w1", "s1")));
		assertFalse(BindKeypadCheckItem.compare(a, item("K1", "1", "d1", "w2", "s1")));
	}

	@Test
	public void settingsGroupedByDeviceAndWayIds() {
		Scene scene = new Scene();
		scene.getSceneSettingList().add(new DeviceSetting("d1", "1", 0, ActionType.OPEN));
		scene.getSceneSettingList().add(new DeviceSetting("d2", "2", 0, ActionType.CLOSE));
		scene.getSceneSettingList().add(new DeviceSetting("d1", "3", 0, ActionType.DIMMING));
		// getWayIds joins the way ids of all settings in insertion order, across devices.
		assertEquals("1,2,3", scene.getWayIds());
		// Settings are keyed by device id and keep insertion order within each list.
		Map<String, List<DeviceSetting>> byDevice = scene.groupDeviceSettingByDevice();
		assertEquals(Arrays.asList("d1/1", "d1/3"), ways(byDevice.get("d1")));
		assertEquals(Arrays.asList("d2/2"), ways(byDevice.get("d2")));
	}

	@Test
	public void keypadBindingRules() {
		Scene scene = new Scene();
		scene.relKeypad(new RelKeyPad("K1", "3"));
		scene.relKeypad(new RelKeyPad("K2", "3"));
		scene.relKeypad(new RelKeyPad("K1", "5")); // one binding per keyboard: replaces K1,3
		// The replacing binding is appended, so K1 now sits behind K2.
		assertEquals(Arrays.asList("K2,3", "K1,5"), keys(scene.getRelKeyPads()));
		scene.relKeypad(new RelKeyPad("K2", "-1")); // unbinds K2 only
		assertEquals(Arrays.asList("K1,5"), keys(scene.getRelKeyPads()));
		// findRelKeyPad looks up by MAC alone.
		assertSame(scene.getRelKeyPads().get(0), scene.findRelKeyPad("K1"));
		assertNull(scene.findRelKeyPad("K2"));

		scene.getRelKeyPads().add(0, new RelKeyPad("K3", "x")); // unparseable: skipped
		scene.getRelKeyPads().add(new RelKeyPad("K3", "26"));
		// "1A" is hex for 26, which matches the decimal key "26". The unparseable "x" placed
		// before it causes no exception.
		assertEquals("K3,26", scene.findBindKeypad("K3", "1A").getMacAndKeyString());
		assertNull(scene.findBindKeypad("K3", "1B"));

		// removeRelKeyPad drops every match, deleteRelKey the first only; keys compared as text
		scene.getRelKeyPads().add(new RelKeyPad("K1", "5"));
		scene.getRelKeyPads().add(new RelKeyPad("K1", "05"));
		// Only the first "K1,5" goes. The later copy and "K1,05" stay, because "05" is not the
		// text "5".
		scene.deleteRelKey("K1", "5");
		assertEquals(Arrays.asList("K3,x", "K3,26", "K1,5", "K1,05"), keys(scene.getRelKeyPads()));
		scene.getRelKeyPads().add(new RelKeyPad("K1", "5"));
		// Both "K1,5" entries are removed, and "K1,05" still stays.
		scene.removeRelKeyPad("K1", "5");
		assertEquals(Arrays.asList("K3,x", "K3,26", "K1,05"), keys(scene.getRelKeyPads()));
	}

	@Test
	public void settingsOfMissingDevicesAndOtherCameraWaysAreRemoved() {
		Device lamp = DeviceTest.device("lamp", DeviceType.SWITCH, FunctionType.SWITCH_RELAY,
				DeviceTest.way("l1", "", FunctionType.SWITCH_RELAY), DeviceTest.way("l2", "", FunctionType.SWITCH_RELAY));
		Device cam = DeviceTest.device("cam", DeviceType.CAMERA, null,
				DeviceTest.way("c1", "", FunctionType.UNDEFINE), DeviceTest.way("c2", "", FunctionType.UNDEFINE));
		Scene scene = new Scene();
		// Settings for the missing device are interleaved with real ones and include the adjacent
		// pair g2 and g3.
		for (String s : new String[] { "gone/g1", "lamp/l1", "cam/c2", "gone/g2", "gone/g3", "cam/c1", "lamp/l2", "gone/g4" }) {
			String[] p = s.split("/");
			scene.getSceneSettingList().add(new DeviceSetting(p[0], p[1], 0, ActionType.OPEN));
		}
		// Every "gone" setting is dropped and the lamp keeps both ways. Of the camera only c1
		// remains, though c2 comes first in the list.
		scene.removeNotExistDeviceSetting(Arrays.asList(lamp, cam));
		assertEquals(Arrays.asList("lamp/l1", "cam/c1", "lamp/l2"), ways(scene.getSceneSettingList()));
		// With no devices at all, every setting is removed.
		scene.removeNotExistDeviceSetting(new ArrayList<Device>());
		assertTrue(scene.getSceneSettingList().isEmpty());
	}
}
