/*
 * Runs the Baidu location client in the background and rebroadcasts each usable fix inside the app
 * as a "locationinfo" broadcast. onCreate picks the high-accuracy mode and registers the listener,
 * onStartCommand applies the options, starts the client and asks for a fix at once, and the
 * listener filters fixes before sending them. stopService and onDestroy stop the client,
 * unregister the listener and drop the client.
 */
package com.dorrovel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MyLocationService extends Service {

	// 定位服务客户端
	private LocationClient mLocationClient;
	private LocationClientOption option;
	private LocationClientOption.LocationMode tempMode;
	private BDLocationListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Picks the mode before setLocationModel reads tempMode; without it the option would
		// receive a null mode.
		setModel(0);
		listener = new MyLocationListener();
		mLocationClient = new LocationClient(this.getApplicationContext());
		if (mLocationClient != null) {// 不为空，则主动注册定位监听方法
			mLocationClient.registerLocationListener(listener);
		}
		super.onCreate();
	}

	/**
	 * Numbers other than 0, 1 and 2 keep the previous mode; a new mode only takes effect at the
	 * next setLocationModel call.
	 */
	public void setModel(int number) {
		switch (number) {
		case 0:
			tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
			break;

		case 1:
			tempMode = LocationClientOption.LocationMode.Battery_Saving;
			break;

		case 2:
			tempMode = LocationClientOption.LocationMode.Device_Sensors;
			break;
		default:
			break;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Options go in before start so the first fix already uses them.
		setLocationModel();//初始化设置定位数据
		if (mLocationClient != null) {// 不为空，开启定位服务
			mLocationClient.start();
		}
		mLocationClient.requestLocation();//立即发起一次定位服务
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean stopService(Intent name) {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();// 停止定位
			mLocationClient.unRegisterLocationListener(listener);
			// Clearing the field makes a later stop call skip this block.
			mLocationClient = null;
		}
		return super.stopService(name);
	}

	@Override
	public void onDestroy() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();// 停止定位
			mLocationClient.unRegisterLocationListener(listener);
			mLocationClient = null;
		}
		super.onDestroy();
	}

	public void setLocationModel() {
		// 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
		option = new LocationClientOption();
		option.setPriority(1);// 设置定位优先级
		option.setLocationMode(tempMode);// 设置定位模式
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 设置定位信息返回类型，可选的返回类型有：不返回位置信息，"",默认值:仅返回国家，国家码，省会信息，
									// city:仅返回国家，国家码，省会，城市信息，detail：返回国家，国家码，省会，城市，城市编码，行政区划和街道信息
		option.setCoorType("bd09ll");// 设置定位结果类型
		option.setScanSpan(10000);// 设置定位时间间隔
		option.disableCache(true);// 禁止启用缓存定位
		option.setIgnoreKillProcess(true);
		mLocationClient.setLocOption(option);// 设置定位参数
	}

	/**
	 * Time string of the last GPS fix sent, kept across callbacks so a repeated GPS fix is not
	 * broadcast twice.
	 */
	private String datetime=null;
	/**
	 * 监听定位回调类
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {
		@SuppressWarnings("static-access")
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes with no location or either listed error type are dropped before any intent is
			// built.
			if (location == null || location.getLocType() == 63 || location.getLocType() == 68)//如果没有获取到定位信息返回
				return;
			// Receivers of this app have to listen for the action "locationinfo"; no other app gets
			// it. lng, lat and type are sent as strings, time as a string and rad as a float.
			Intent intent = new Intent();// 广播意图消息----------发送位置信息
			intent.setAction("locationinfo");
			intent.setPackage(getPackageName());
			// Network fixes are sent every time, with no duplicate check.
			if (location.getLocType() == 161) {// 网络定位
				String lng = String.valueOf(location.getLongitude());
				String lat = String.valueOf(location.getLatitude());
				String time = location.getTime();
				String type=String.valueOf(location.getLocType());
				float rad=location.getRadius();//获取定位精准度，半径范围
				intent.putExtra("lng", lng);
				intent.putExtra("lat", lat);
				intent.putExtra("time", time);
				intent.putExtra("type", type);
				intent.putExtra("rad", rad);
				sendBroadcast(intent);
			}
			if (location.getLocType() == 61) {// gps
				String lasttime = location.getTime();
				// For example, if two GPS fixes report the same time string, only the first is
				// sent; types other than 161 and 61 build the intent but send nothing.
				if(!lasttime.equals(datetime)){
					String lng = String.valueOf(location.getLongitude());
					String lat = String.valueOf(location.getLatitude());
					datetime = location.getTime();
					String type=String.valueOf(location.getLocType());
					float rad=location.getRadius();//获取定位精准度，半径范围
					intent.putExtra("lng", lng);
					intent.putExtra("lat", lat);
					intent.putExtra("time", datetime);	
					intent.putExtra("type", type);
					intent.putExtra("rad", rad);
					sendBroadcast(intent);
				}
			}
		}
	}
}
