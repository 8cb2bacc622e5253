package com.dorrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorrovel.applocation.DorroVelComm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivity03Test {

	@Test
	public void loadsTheRunningWebAppWithJavaScript() {
		WebActivity03 activity = Robolectric.buildActivity(WebActivity03.class).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals(DorroVelComm.WEBVIEW_RUN_STRING, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}
}
