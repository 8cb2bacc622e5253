/*
 * Checks the local tables through DorroVelDao. Before each test, record "1" (unsent, flag 0) and
 * record "2" (sent, flag 1) are stored, each with one detail for user u1. The tests show how main
 * records are keyed and filtered, how details are filtered, and how first-login users are kept.
 */
package com.dorrovel.db;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DorroVelDaoTest {
	private DorroVelDao dao;

	@Before
	public void records() {
		dao = new DorroVelDao(RuntimeEnvironment.getApplication());
		dao.addSport("1", "1", "2026-12-14 08:00:00", "", 0, 0, 0, 0, "u1", "a1", 0);
		dao.addSport("2", "1", "2026-12-13 08:00:00", "2026-12-13 08:30:00", 5, 10, 6, 300, "u1", "a1", 1);
		dao.addSportDetail("1", "1", "116.30", "39.90", "2026-12-14 08:00:10", "u1");
		dao.addSportDetail("2", "2", "116.40", "39.80", "2026-12-13 08:00:10", "u1");
	}

	@Test
	public void mainRecordsAreKeyedByIdAndPickedByUploadFlag() {
		// Adding id "1" again neither replaces nor duplicates: one unsent record remains and it
		// still belongs to u1.
		dao.addSport("1", "9", "2026-12-14 09:00:00", "", 0, 0, 0, 0, "u2", "a2", 0);
		assertEquals(1, dao.findSport("0").size());
		assertEquals("u1", dao.findSport("0").get(0).getUserId());
		assertEquals("2026-12-13 08:00:00", dao.findSport("1").get(0).getBeginTime());
		// Updates record "1", which therefore shows the new pace and distance under flag 0.
		dao.upSportInfo("2026-12-14 08:40:00", 6.5, 9.75, "06:09", 400, "1");
		assertEquals("06:09", dao.findSport("0").get(0).getPace());
		assertEquals(6.5, dao.findSport("0").get(0).getTotal(), 0);
		// Deletes only records with flag 0; the sent record "2" survives.
		dao.delSport_isUpload_zero();
		assertEquals(0, dao.findSport("0").size());
		assertEquals(1, dao.findSport("1").size());
	}

	@Test
	public void detailsComeOnlyForTheUserAndAMainRecordWithTheFlag() {
		assertEquals("116.30", dao.findSportDetail("1", "u1", 0).get(0).getLongitude());
		// The third argument must match the main record's flag: sport "2" is sent, so it yields
		// its detail only with 1.
		assertEquals(0, dao.findSportDetail("2", "u1", 0).size());
		assertEquals(1, dao.findSportDetail("2", "u1", 1).size());
		// Details of another user are never returned.
		assertEquals(0, dao.findSportDetail("1", "u2", 0).size());
		dao.delSportDetail();
		assertEquals(0, dao.findSportDetail("2", "u1", 1).size());
	}

	@Test
	public void firstLoginUsersAreAddedFoundAndDeleted() {
		dao.addFirstLoginUserId("u1");
		dao.addFirstLoginUserId("u2");
		// Users come back in insertion order.
		assertEquals("u2", dao.findUser().get(1).getUserid());
		dao.delAllUserId();
		assertEquals(0, dao.findUser().size());
	}
}
