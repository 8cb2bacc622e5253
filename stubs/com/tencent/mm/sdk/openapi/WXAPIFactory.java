// Stand-in for the WeChat SDK (WeChat is another app): it hands a request on to the WeChat app by an intent.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public boolean registerApp(String appId) {
				registeredAppId = appId;
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (registeredAppId == null) {
					return false;
				}
				// No argument check here; the WeChat SDK's sendReq returns false when the request
				// fails its checks.
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("transaction", req.transaction).putExtra("scene", req.scene)
						.putExtra("imageData", req.message.mediaObject.imageData).putExtra("thumbData", req.message.thumbData);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
