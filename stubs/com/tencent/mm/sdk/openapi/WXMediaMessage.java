// Stand-in for the WeChat SDK (WeChat is another app): it hands a request on to the WeChat app by an intent.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public WXImageObject mediaObject;
	public byte[] thumbData;
}
