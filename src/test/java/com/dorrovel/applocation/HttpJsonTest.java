/*
 * Tests the run upload, history download and avatar upload against the local RunAppServer. Before
 * each test, one unsent main record with two track points is stored for user u7. The tests check
 * that an upload returns a sport id and marks the record sent. They check that a failed or refused
 * upload leaves it unsent. They also cover the empty and null results of loadHistory and the
 * avatar round trip.
 */
package com.dorrovel.applocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrovel.bean.CoordinateBean;
import com.dorrovel.db.DorroVelDao;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpJsonTest {
	private DorroVelDao dao;

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	@Before
	public void run() {
		dao = new DorroVelDao(RuntimeEnvironment.getApplication());
		// Record "1" with flag 0, so findSport("0") finds it; the two details belong to sport "1"
		// and user u7.
		dao.addSport("1", "2", "2026-12-14 08:00:00", "2026-12-14 08:30:00", 5.2, 10.4, 5.5, 320, "u7", "a3", 0);
		dao.addSportDetail("1", "1", "116.30", "39.90", "2026-12-14 08:00:10", "u7");
		dao.addSportDetail("2", "1", "116.31", "39.91", "2026-12-14 08:00:20", "u7");
	}

	@Test
	public void anUploadedRunComesBackPointByPointAndIsMarkedSent() {
		// The returned id leads loadHistory to the same track, and afterwards the record counts
		// under flag "1" and no longer under "0".
		String sportId = new HttpJson(RuntimeEnvironment.getApplication()).SendSportDetail(DorroVelComm.MOVEMENT_SCHEDULE_PATH, dao.findSportDetail("1", "u7", 0), dao.findSport("0"));
		List<CoordinateBean> points = GetLocationData.loadHistory(DorroVelComm.PATH_STRING, "u7", sportId);
		assertEquals(2, points.size());
		assertEquals(116.31, points.get(1).getLongitude(), 0);
		assertEquals(39.91, points.get(1).getLatitude(), 0);
		assertEquals(1, dao.findSport("1").size());
		assertEquals(0, dao.findSport("0").size());
	}

	@Test
	public void anAnswerOtherThan200LeavesTheRunUnsent() {
		// The server has no handler at this path, so the answer is an empty string and the record
		// keeps flag 0.
		String answer = new HttpJson(RuntimeEnvironment.getApplication()).SendSportDetail("http://" + DorroVelComm.PATH_STRING + "/runApp/mobile/sport/none", dao.findSportDetail("1", "u7", 0), dao.findSport("0"));
		assertEquals("", answer);
		assertEquals(1, dao.findSport("0").size());
	}

	@Test
	public void loadHistoryOfAnUnknownRunIsEmptyAndWithoutServerNull() {
		assertTrue(GetLocationData.loadHistory(DorroVelComm.PATH_STRING, "nobody", "999").isEmpty());
		// An unknown run gives an empty list, while an unreachable server (nothing listens on port
		// 1) gives null.
		assertNull(GetLocationData.loadHistory("127.0.0.1:1", "u7", "1"));
	}

	@Test
	public void onlyRunsThatTheServerTookAreMarkedSent() {
		HttpJson httpJson = new HttpJson(RuntimeEnvironment.getApplication());
		dao.delSport();
		dao.addSport("1", "2", "2026-12-14 09:00:00", "2026-12-14 09:30:00", 5.2, 10.4, 5.5, 320, "", "a3", 0);
		// For an empty user the server's refusal text comes back unchanged and the record stays
		// unsent.
		assertEquals("缺少用户", httpJson.SendSportDetail(DorroVelComm.MOVEMENT_SCHEDULE_PATH, dao.findSportDetail("1", "", 0), dao.findSport("0")));
		assertEquals(1, dao.findSport("0").size());
		dao.delSport();
		dao.addSport("7", "2", "2026-12-14 09:00:00", "2026-12-14 09:30:00", 5.2, 10.4, 5.5, 320, "u7", "a3", 0);
		// Record "7" of user u7 is accepted, so no unsent record remains.
		httpJson.SendSportDetail(DorroVelComm.MOVEMENT_SCHEDULE_PATH, dao.findSportDetail("7", "u7", 0), dao.findSport("0"));
		assertEquals(0, dao.findSport("0").size());
	}

	@Test
	public void avatarUploadSendsTheImageAndAnswersItsPathOrNothing() throws Exception {
		File image = File.createTempFile("avatar", ".png");
		Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff});
		// The stored file must come back byte for byte at the returned path.
		String path = HttpJsonPutPotal.httpLoadPotal("u7", DorroVelComm.PATH, image.getPath());
		assertEquals("/runApp/upload/avatar/u7", path);
		try (InputStream stored = new URL("http://" + DorroVelComm.PATH_STRING + path).openStream()) {
			assertArrayEquals(Files.readAllBytes(image.toPath()), stored.readAllBytes());
		}
		// An empty user id gives an empty answer.
		assertEquals("", HttpJsonPutPotal.httpLoadPotal("", DorroVelComm.PATH, image.getPath()));
	}
}
