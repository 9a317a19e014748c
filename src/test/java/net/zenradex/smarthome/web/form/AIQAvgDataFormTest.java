/*
 * Checks that Gson turns a host's air-data JSON reply into an AIQAvgDataForm: one combination
 * sensor with two ways, plus a map from device id to that device's readings. The single test
 * parses REPLY once and then checks the device, its ways and the readings in turn.
 */
package net.zenradex.smarthome.web.form;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import com.google.gson.Gson;

import net.zenradex.smarthome.domain.Device;
import net.zenradex.smarthome.domain.DeviceWay;
import net.zenradex.smarthome.domain.FunctionType;
import net.zenradex.smarthome.domain.SensorDataVo;

/** JOBS.md 26: the host's air-data reply read with Gson. */
public class AIQAvgDataFormTest {

	/**
	 * The second way has a status and the first does not, and the readings sit under the key d1,
	 * which the test later compares with the parsed device's id.
	 */
	static final String REPLY = "{\"aiqDevices\":[{\"id\":\"d1\",\"name\":\"客厅\",\"type\":\"SENSOR\","
			+ "\"functionType\":\"COMBINATION\",\"mac\":\"00124B0001\",\"deviceWayList\":["
			+ "{\"id\":\"w1\",\"functionType\":\"AIR_PM25\",\"sensorValue\":\"42\"},"
			+ "{\"id\":\"w2\",\"functionType\":\"AIR_HUMIDITY\",\"sensorValue\":\"5500\",\"status\":\"ON\"}]}],"
			+ "\"dataMap\":{\"d1\":[{\"deviceId\":\"d1\",\"functionType\":\"AIR_PM25\",\"sensorValue\":\"40\","
			+ "\"dateTime\":\"2024-06-12 08:00:00\"},{\"deviceId\":\"d1\",\"functionType\":\"AIR_CO2\","
			+ "\"sensorValue\":\"650\",\"dateTime\":\"2024-06-12 08:00:00\"}]}}";

	@Test
	public void readsDevicesWaysAndReadings() {
		AIQAvgDataForm form = new Gson().fromJson(REPLY, AIQAvgDataForm.class);

		assertEquals(1, form.getAiqDevices().size());
		Device d = form.getAiqDevices().get(0);
		assertEquals("d1", d.getId());
		assertEquals("客厅", d.getName());
		assertTrue(Device.isAIQDevice(d));
		DeviceWay pm = d.findDevWayByFunctionType(FunctionType.AIR_PM25);
		assertEquals("42", pm.getSensorValue());
		DeviceWay humidity = d.findDevWay("w2");
		assertEquals(FunctionType.AIR_HUMIDITY, humidity.getFunctionType());
		// Integer division: with a ratio of 100, 5500 / 100 gives the expected 55.
		assertEquals(55, Integer.parseInt(humidity.getSensorValue()) / humidity.getSensorValueRatio());
		// The JSON gives the way no security field, so this passes only if DeviceWay yields a
		// non-null value without one.
		assertNotNull(humidity.getSecurity());

		List<SensorDataVo> readings = form.getDataMap().get("d1");
		assertEquals(2, readings.size());
		SensorDataVo r = readings.get(0);
		assertEquals(d.getId(), r.getDeviceId());
		// The reading's function type is compared as plain text against the enum constant's name.
		assertEquals("AIR_PM25", r.getFunctionType());
		assertEquals(40, Integer.parseInt(r.getSensorValue()));
		assertEquals("2024-06-12 08:00:00", r.getDateTime());
		// Readings keep the order of the JSON array, so index 1 is the CO2 entry.
		assertEquals("650", readings.get(1).getSensorValue());
	}
}
