/*
 * Checks that changeTime parses "yyyy-MM-dd HH:mm:ss" to milliseconds (15 s gives 15000), that
 * changStringtime formats them back, and that unparsable text gives 0.
 */
package com.dorrovel.applocation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DorroVelCommTest {

	@Test
	public void timesTurnThereAndBackAndAnUnparsableOneGivesZero() {
		long time = DorroVelComm.changeTime("2026-12-14 08:30:15");
		assertEquals(15000, time - DorroVelComm.changeTime("2026-12-14 08:30:00"));
		assertEquals("2026-12-14 08:30:15", DorroVelComm.changStringtime(time));
		assertEquals(0, DorroVelComm.changeTime("yesterday"));
	}
}
