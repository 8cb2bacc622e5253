// Stand-in for the WeChat SDK (WeChat is another app): it hands a request on to the WeChat app by an intent.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneSession = 0;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
