/*
 * Exercises WebActivity03 with the local server running. It checks that the page loads with
 * JavaScript on. It then drives a full run through the "dorrovel" bridge, so real
 * MyLocationService fixes flow through the broadcast into the page and the upload. Finally it
 * checks that shareSport forwards its six strings. A run must be started through the bridge before
 * fixes are simulated, because the service only requests locations once started.
 */
package com.dorrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.dorrovel.applocation.DorroVelComm;
import com.dorrovel.applocation.GetLocationData;
import com.dorrovel.applocation.Server;
import com.dorrovel.bean.CoordinateBean;
import com.dorrovel.service.MyLocationService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivity03Test {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	private static WebActivity03.RunInterface bridge(WebActivity03 activity) {
		// Gets the very object registered under "dorrovel", the same one the page would call.
		return (WebActivity03.RunInterface) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("dorrovel");
	}

	private static Location gpsFix(double longitude, double latitude, long time) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(longitude);
		fix.setLatitude(latitude);
		fix.setTime(time);
		// The elapsed time is the fix time in nanoseconds, e.g. 1000 ms gives 1,000,000,000 ns.
		fix.setElapsedRealtimeNanos(time * 1000000);
		return fix;
	}

	@Test
	public void loadsTheRunningWebAppWithJavaScript() {
		WebActivity03 activity = Robolectric.buildActivity(WebActivity03.class).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals(DorroVelComm.WEBVIEW_RUN_STRING, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void aRunThroughTheBridgeIsRecordedAndUploaded() {
		WebActivity03 activity = Robolectric.buildActivity(WebActivity03.class).setup().get();
		WebActivity03.RunInterface bridge = bridge(activity);
		bridge.startSport("runner", "1", "a1");
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(MyLocationService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the start request, so the service is built and started here
		// from that intent; only then does it ask LocationManager for fixes.
		Robolectric.buildService(MyLocationService.class, service).create().startCommand(0, 1);

		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		long start = DorroVelComm.changeTime("2026-12-14 08:00:00");
		shadowOf(locationManager).simulateLocation(gpsFix(116.30, 39.90, start));
		// Ten seconds later, so the second fix's time reads 08:00:10.
		shadowOf(locationManager).simulateLocation(gpsFix(116.31, 39.91, start + 10000));
		// Delivers the queued broadcasts to the activity's receiver, which saves each fix and
		// loads the showLocation URL.
		shadowOf(Looper.getMainLooper()).idle();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals("javascript:showLocation('116.31','39.91','2026-12-14 08:00:10')", shadowOf(webView).getLastLoadedUrl());

		// The returned string is the server's sport id, used below to read the track back.
		String sportId = bridge.endSport(1.2, 8.5, "07:03", 96.5);
		assertEquals(MyLocationService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		List<CoordinateBean> points = GetLocationData.loadHistory(DorroVelComm.PATH_STRING, "runner", sportId);
		// Two fixes give two points in order: the first longitude is 116.30 and the second
		// latitude is 39.91.
		assertEquals(2, points.size());
		assertEquals(116.30, points.get(0).getLongitude(), 0);
		assertEquals(39.91, points.get(1).getLatitude(), 0);
	}

	@Test
	public void shareSportOpensTheShareScreenWithTheRun() {
		WebActivity03 activity = Robolectric.buildActivity(WebActivity03.class).setup().get();
		bridge(activity).shareSport("1.2", "00:08:27", "96.5", "07:03", "runner", "4");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(RunHistoryShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("1.2 00:08:27 96.5 07:03 runner 4", share.getStringExtra("to") + " " + share.getStringExtra("ti") + " " + share.getStringExtra("c")
				+ " " + share.getStringExtra("p") + " " + share.getStringExtra("uid") + " " + share.getStringExtra("sid"));
	}
}
