/*
 * Checks the splash screen's three outcomes: with a network it opens WebActivity03 and finishes,
 * Back during its wait opens nothing, and without Wi-Fi or mobile data it shows a dialog whose
 * button closes the app. splash() is shared with StartApp, which needs the same wait.
 */
package com.dorrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	/** Starts the splash and lets its 3 s wait and the network check run. */
	static LogoActivity splash() throws InterruptedException {
		LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Real time passes between idles so the splash's timed wait can elapse. The loop stops as
		// soon as the splash finishes or a dialog appears, and 100 rounds of 100 ms cap it near 10
		// s.
		for (int i = 0; i < 100 && !activity.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void withNetworkOpensTheWebScreen() throws Exception {
		LogoActivity activity = splash();
		// getNextStartedActivity takes the intent off the queue, so a second call would see
		// nothing.
		assertEquals(WebActivity03.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingWithBackDuringTheWaitOpensNothing() throws Exception {
		LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Sleeping 4 s outlasts the 3 s wait, so a delayed start of the next screen would have
		// been queued by the idle below.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheDialogClosesTheApp() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			// Both connection types are marked disconnected so the splash's network check fails.
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		LogoActivity activity = splash();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络信号不大稳定哦，请您稍后再试。", shadowOf(dialog).getMessage().toString());
		// The positive button is the only way out of the dialog tested here; it must finish the
		// splash without starting another screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
