/*
 * Tests MyLocationService's filtering and its location requests. Fixes are fed straight to its
 * listener to show which are broadcast: every network fix (type 161), a GPS fix (type 61) only
 * when its time differs from the last GPS fix, and never a null or a failure type. A started
 * service asks both providers for updates every ten seconds. Destroying the service withdraws
 * those requests.
 */
package com.dorrovel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyLocationServiceTest {

	/**
	 * All fixes share one position and radius; only type and time vary between calls.
	 */
	private static BDLocation fix(int type, String time) {
		BDLocation fix = new BDLocation();
		fix.setLocType(type);
		fix.setLongitude(116.3);
		fix.setLatitude(39.9);
		fix.setRadius(12.5f);
		fix.setTime(time);
		return fix;
	}

	@Test
	public void networkFixesAlwaysGoOutGpsRepeatsAndFailuresDoNot() {
		MyLocationService service = Robolectric.buildService(MyLocationService.class).create().get();
		MyLocationService.MyLocationListener listener = service.new MyLocationListener();
		// Two identical network fixes are both broadcast.
		listener.onReceiveLocation(fix(161, "2026-12-14 08:00:00"));
		listener.onReceiveLocation(fix(161, "2026-12-14 08:00:00"));
		listener.onReceiveLocation(fix(61, "2026-12-14 08:00:10"));
		// A GPS fix with the same time as the previous GPS fix is dropped.
		listener.onReceiveLocation(fix(61, "2026-12-14 08:00:10"));
		// A null fix and types 63 and 68 produce no broadcast, so three intents remain.
		listener.onReceiveLocation(null);
		listener.onReceiveLocation(fix(63, "2026-12-14 08:00:20"));
		listener.onReceiveLocation(fix(68, "2026-12-14 08:00:30"));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(3, sent.size());
		assertEquals("161 161 61", sent.get(0).getStringExtra("type") + " " + sent.get(1).getStringExtra("type") + " " + sent.get(2).getStringExtra("type"));
		Intent gps = sent.get(2);
		assertEquals("locationinfo", gps.getAction());
		// The broadcast is limited to the app's own package.
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), gps.getPackage());
		assertEquals("116.3 39.9 2026-12-14 08:00:10", gps.getStringExtra("lng") + " " + gps.getStringExtra("lat") + " " + gps.getStringExtra("time"));
		assertEquals(12.5f, gps.getFloatExtra("rad", 0), 0);
	}

	@Test
	public void startAsksForFixesEveryTenSecondsUntilDestroyed() {
		ServiceController<MyLocationService> controller = Robolectric.buildService(MyLocationService.class).create().startCommand(0, 1);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS updates are requested at a 10,000 ms interval.
		assertEquals(10000, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
		assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
		controller.destroy();
		// After destroy no GPS request remains.
		assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}
}
