/*
 * Starts the app the way a device would under Robolectric and prints what it reaches. It reuses
 * LogoActivityTest.splash to wait for the splash. When the splash opens a screen, that screen is
 * built from the splash's own intent and the URL its WebView loaded is printed. When the splash
 * opens nothing, the dialog's message is printed instead.
 */
package com.dorrovel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric, its host here: launches the splash, lets it finish, opens the
 * screen that the app asks for and prints what shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		LogoActivity splash = LogoActivityTest.splash();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// No started activity means the splash showed its no-network dialog instead.
		if (next == null) {
			System.out.println("The splash shows: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			return;
		}
		// The class comes from the intent's component, and the intent itself is passed on so the
		// screen sees the same extras.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Assumes the opened screen has R.id.webview, as WebActivity03 does.
		WebView webView = (WebView) screen.findViewById(R.id.webview);
		System.out.println("The app shows " + screen.getClass().getSimpleName() + ", which opened " + shadowOf(webView).getLastLoadedUrl());
	}
}
