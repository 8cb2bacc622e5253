/*
 * Checks the run-sharing screen against the local RunAppServer. uploadRun records and uploads a
 * three-point track exactly as WebActivity03 does, and the returned sport id then reaches the
 * screen in the same six extras that shareSport sets. The tests check the shown figures and the
 * map overlays and centre, an unknown run that leaves the map untouched, the back button, and the
 * share flow. The share flow swaps the map for a snapshot and sends a thumbnail and a screenshot
 * to WeChat.
 */
package com.dorrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.dorrovel.applocation.DorroVelComm;
import com.dorrovel.applocation.HttpJson;
import com.dorrovel.applocation.Server;
import com.dorrovel.db.DorroVelDao;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RunHistoryShareActivityTest {
	/**
	 * Each row is {longitude, latitude}; the first and last rows are the start and end markers,
	 * and the middle one is where the map ends up centred.
	 */
	private static final double[][] TRACK = {{116.30, 39.90}, {116.31, 39.91}, {116.32, 39.93}};

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/** Records the track as a run of the user and uploads it, as the web screen does; gives the server's sport id. */
	private static String uploadRun(String userId) {
		DorroVelDao dao = new DorroVelDao(RuntimeEnvironment.getApplication());
		// Main record "1" with upload flag 0, so the findSport("0") below picks it up.
		dao.addSport("1", "1", "2026-12-14 08:00:00", "2026-12-14 08:17:36", 3.2, 10.9, 5.5, 210.5, userId, "a1", 0);
		for (int i = 0; i < TRACK.length; i++) {
			// Times come out as 08:00:00, 08:01:00 and 08:02:00; the string pattern holds only
			// while the track has fewer than ten points.
			dao.addSportDetail(String.valueOf(i), "1", String.valueOf(TRACK[i][0]), String.valueOf(TRACK[i][1]), "2026-12-14 08:0" + i + ":00", userId);
		}
		return new HttpJson(RuntimeEnvironment.getApplication()).SendSportDetail(DorroVelComm.MOVEMENT_SCHEDULE_PATH, dao.findSportDetail("1", userId, 0), dao.findSport("0"));
	}

	private static RunHistoryShareActivity open(String userId, String sportId) {
		// Same keys as WebActivity03.shareSport: distance, duration, calorie and pace as text,
		// then user and sport id, which the screen uses to fetch the track.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunHistoryShareActivity.class).putExtra("to", "3.2").putExtra("ti", "00:17:36")
				.putExtra("c", "210.5").putExtra("p", "05:30").putExtra("uid", userId).putExtra("sid", sportId);
		return Robolectric.buildActivity(RunHistoryShareActivity.class, intent).setup().get();
	}

	private static BaiduMap map(RunHistoryShareActivity activity) {
		return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
	}

	private static void assertAt(double[] point, LatLng position) {
		assertEquals(point[0], position.longitude, 0);
		assertEquals(point[1], position.latitude, 0);
	}

	@Test
	public void showsTheFiguresAndTheTrackFromStartToEnd() {
		RunHistoryShareActivity activity = open("sharer", uploadRun("sharer"));
		// The pace extra "05:30" is shown as 05'30", so the screen rewrites the colon into minute
		// and second marks.
		assertEquals("3.2 00:17:36 210.5 05'30\"", ((TextView) activity.findViewById(R.id.tv_mileage)).getText() + " " + ((TextView) activity.findViewById(R.id.tv_howlong)).getText()
				+ " " + ((TextView) activity.findViewById(R.id.tv_caloric)).getText() + " " + ((TextView) activity.findViewById(R.id.tv_pace)).getText());

		BaiduMap map = map(activity);
		// Exactly three overlays, in this order: start marker, end marker, then the polyline
		// through all points.
		assertEquals(3, map.getOverlays().size());
		Marker start = (Marker) map.getOverlays().get(0);
		assertAt(TRACK[0], start.getPosition());
		assertEquals(R.drawable.y_start, shadowOf(start.getIcon().getBitmap()).getCreatedFromResId());
		Marker end = (Marker) map.getOverlays().get(1);
		assertAt(TRACK[2], end.getPosition());
		assertEquals(R.drawable.y_end, shadowOf(end.getIcon().getBitmap()).getCreatedFromResId());
		Polyline line = (Polyline) map.getOverlays().get(2);
		for (int i = 0; i < TRACK.length; i++) {
			assertAt(TRACK[i], line.getPoints().get(i));
		}
		// The line carries a single colour, not one per segment.
		assertEquals(Arrays.asList(Color.GREEN), line.getColors());
		// With three points the map centres on TRACK[1] at zoom 18.
		assertAt(TRACK[1], map.getMapStatus().target);
		assertEquals(18, map.getMapStatus().zoom, 0);
	}

	@Test
	public void aRunTheServerDoesNotHoldLeavesTheMapAsItIs() {
		// Sport "999" is unknown to the server, so the history comes back empty. No overlay is
		// added and the map status is never set, hence null.
		RunHistoryShareActivity activity = open("nobody", "999");
		assertTrue(map(activity).getOverlays().isEmpty());
		assertEquals(null, map(activity).getMapStatus());
	}

	@Test
	public void backClosesTheScreen() {
		RunHistoryShareActivity activity = open("nobody", "999");
		activity.findViewById(R.id.imgBtn_backout).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theShareWordShowsTheSnapshotAndSendsAScreenshotToWeChat() {
		RunHistoryShareActivity activity = open("sharer", uploadRun("sharer"));
		// Tapping the share word puts a map snapshot in the image view, hides the map and opens
		// the "微信分享" dialog.
		activity.findViewById(R.id.tv_getBaiduMapPick).performClick();
		ImageView snapshot = (ImageView) activity.findViewById(R.id.bdmap_imageview);
		assertEquals(View.VISIBLE, snapshot.getVisibility());
		assertTrue(((BitmapDrawable) snapshot.getDrawable()).getBitmap() != null);
		assertEquals(View.GONE, activity.findViewById(R.id.bmapView).getVisibility());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("微信分享", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent wechat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", wechat.getPackage());
		// Scene 0 is the value the screen sends for its share.
		assertEquals(0, wechat.getIntExtra("scene", -1));
		Bitmap thumb = BitmapFactory.decodeByteArray(wechat.getByteArrayExtra("thumbData"), 0, wechat.getByteArrayExtra("thumbData").length);
		// The thumbnail sent is scaled to 80 by 150 pixels.
		assertEquals("80x150", thumb.getWidth() + "x" + thumb.getHeight());
		Bitmap screenshot = BitmapFactory.decodeByteArray(wechat.getByteArrayExtra("imageData"), 0, wechat.getByteArrayExtra("imageData").length);
		// The screenshot spans the full display width.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), screenshot.getWidth());
	}
}
