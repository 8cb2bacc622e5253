// Stand-in for the WeChat SDK (WeChat is another app): it hands a request on to the WeChat app by an intent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
