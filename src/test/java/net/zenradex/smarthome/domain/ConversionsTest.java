/*
 * Checks the small lookups that turn text or numeric codes into domain enums and hex strings into
 * ints, and the defaults that RemoteInfo.reset restores. Each expected value is fixed in the test.
 */
package net.zenradex.smarthome.domain;

import static org.junit.Assert.*;

import org.junit.Test;

/** JOBS.md 25: small conversions. */
public class ConversionsTest {

	@Test
	public void actionTypeMyValueOf() {
		// The test expects "on" and "Off" to map to OPEN and CLOSE in either case, while the enum
		// name must match exactly: "DIMMING" works and "dimming" throws.
		assertEquals(ActionType.OPEN, ActionType.myValueOf("on"));
		assertEquals(ActionType.CLOSE, ActionType.myValueOf("Off"));
		assertEquals(ActionType.DIMMING, ActionType.myValueOf("DIMMING"));
		try {
			ActionType.myValueOf("dimming");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void airModeFromItsCode() {
		// Every mode's code maps back to its own mode. Code 5 belongs to no mode, so valueOf
		// returns null rather than throwing.
		for (AirMode m : AirMode.values())
			assertEquals(m, AirMode.valueOf(m.getModeValue()));
		assertEquals(AirMode.DEHUMIDIFICATION, AirMode.valueOf(7));
		assertNull(AirMode.valueOf(5));
	}

	@Test
	public void functionTypeFromItsCode() {
		assertEquals(FunctionType.AIR_PM25, FunctionType.getFunctionType("22"));
		assertEquals(FunctionType.REMOTE_BATT_6KEY, FunctionType.getFunctionType("0A"));
		// Codes are compared case-sensitively: "0a" and null both fall back to UNDEFINE.
		assertEquals(FunctionType.UNDEFINE, FunctionType.getFunctionType("0a"));
		assertEquals(FunctionType.UNDEFINE, FunctionType.getFunctionType(null));
	}

	@Test
	public void dongleHexFieldsAndRemoteInfoReset() {
		DongleInfo d = new DongleInfo();
		d.setPanId("1A2B");
		d.setChannel("0f");
		// Both fields are parsed as hex: 0x1A2B = 4096 + 2560 + 32 + 11 = 6699, and the lowercase
		// "0f" gives 15.
		assertEquals(6699, d.toIntPanId());
		assertEquals(15, d.toIntChannel());

		RemoteInfo r = new RemoteInfo();
		r.setTvConvertor("MAC1");
		r.setTvChannel("7");
		r.reset();
		assertEquals("", r.getTvConvertor());
		assertEquals("1", r.getTvChannel());
	}
}
