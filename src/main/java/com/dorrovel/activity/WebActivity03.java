/*
 * Hosts the running web page in a WebView and gives it a JavaScript object named "dorrovel"
 * through which the page drives a run. A run goes startSport, then location broadcasts, then
 * endSport. startSport stores the user, creates main record "1" and starts MyLocationService. Each
 * "locationinfo" broadcast is saved under record "1" and echoed to the page. endSport stops the
 * service, completes record "1" and uploads it.
 */
package com.dorrovel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrovel.applocation.DorroVelComm;
import com.dorrovel.applocation.HttpJson;
import com.dorrovel.applocation.HttpJsonPutPotal;
import com.dorrovel.db.DorroVelDao;
import com.dorrovel.service.MyLocationService;

/**
 * 描述：显示服务器上的跑步网页，并为网页提供手机端的运动记录、分享和头像上传<br/>
 */
public class WebActivity03 extends Activity {
	private WebView webView;
	private DorroVelDao dao;
	// 当前运动的用户
	private String userId = null;
	/**
	 * Counter for detail ids. It is raised before each save, so the first fix gets "1". startSport
	 * does not reset it, so a second run in the same screen continues counting.
	 */
	private int detailId = 0;

	// 接收定位服务的位置广播：保存为运动"1"的明细，并交给网页
	private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String lng = intent.getStringExtra("lng");
			String lat = intent.getStringExtra("lat");
			String time = intent.getStringExtra("time");
			// userId is whatever startSport last stored, and null before the first start.
			dao.addSportDetail(String.valueOf(++detailId), "1", lng, lat, time, userId);
			// The values go in as quoted strings, e.g. a fix at 116.31, 39.91 becomes
			// javascript:showLocation('116.31','39.91','2026-12-14 08:00:10').
			webView.loadUrl("javascript:showLocation('" + lng + "','" + lat + "','" + time + "')");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		dao = new DorroVelDao(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new RunInterface(), "dorrovel");
		// The receiver lives from here until onDestroy, so fixes broadcast outside that span are
		// neither saved nor shown.
		registerReceiver(locationReceiver, new IntentFilter("locationinfo"));
		webView.loadUrl(DorroVelComm.WEBVIEW_RUN_STRING);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(locationReceiver);
		super.onDestroy();
	}

	/**
	 * 网页调用的手机端方法
	 */
	public class RunInterface {
		// 开始运动：清空本地记录，添加主记录"1"，开启定位服务
		@JavascriptInterface
		public void startSport(String userId, String sportTypeId, String activityId) {
			WebActivity03.this.userId = userId;
			// Both local tables are emptied so that the upload in endSport carries only this run.
			dao.delSport();
			dao.delSportDetail();
			// Starts with an empty end time, zero figures and upload flag 0, the flag that
			// findSport("0") in endSport selects.
			dao.addSport("1", sportTypeId, DorroVelComm.changStringtime(System.currentTimeMillis()), "", 0, 0, 0, 0, userId, activityId, 0);
			startService(new Intent(WebActivity03.this, MyLocationService.class));
		}

		// 结束运动：停止定位，保存结束信息，上传并返回服务器的detail
		@JavascriptInterface
		public String endSport(double total, double speed, String pace, double calorie) {
			stopService(new Intent(WebActivity03.this, MyLocationService.class));
			// Writes the end time and figures into record "1" only.
			dao.upSportInfo(DorroVelComm.changStringtime(System.currentTimeMillis()), total, speed, pace, calorie, "1");
			// Sends this user's details of record "1" together with every unsent main record. The
			// page gets back what SendSportDetail answers, the server's new sport id on success.
			return new HttpJson(WebActivity03.this).SendSportDetail(DorroVelComm.MOVEMENT_SCHEDULE_PATH, dao.findSportDetail("1", userId, 0), dao.findSport("0"));
		}

		// 分享运动记录
		@JavascriptInterface
		public void shareSport(String to, String ti, String c, String p, String uid, String sid) {
			Intent intent = new Intent(WebActivity03.this, RunHistoryShareActivity.class);
			intent.putExtra("to", to);
			intent.putExtra("ti", ti);
			intent.putExtra("c", c);
			intent.putExtra("p", p);
			intent.putExtra("uid", uid);
			intent.putExtra("sid", sid);
			startActivity(intent);
		}

		// 上传头像，返回服务器上的头像地址
		@JavascriptInterface
		public String uploadAvatar(String userId, String imagePath) {
			// Gives the avatar's path on the server, such as "/runApp/upload/avatar/u7", or an
			// empty string when the upload is refused, for example for an empty userId.
			return HttpJsonPutPotal.httpLoadPotal(userId, DorroVelComm.PATH, imagePath);
		}
	}
}
