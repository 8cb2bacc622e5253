/*
 * Shows one recorded run on a Baidu map and lets the user send a picture of it to a WeChat friend.
 * onCreate initialises the map SDK, sets the layout and calls initView. initView fills the stat
 * labels from the Intent extras, loads the track points on a LoadHistoryThread that it joins, and
 * then draws start and end markers, centres the map and draws a green polyline. The track is
 * passed from that thread through the item field. Tapping the share label replaces the live map
 * with a snapshot image, asks for confirmation, then sends a capture of the window through the
 * IWXAPI registered in onCreate.
 */
package com.dorrovel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorrovel.applocation.DorroVelComm;
import com.dorrovel.applocation.GetLocationData;
import com.dorrovel.bean.CoordinateBean;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  百度地图运动数据分享类<br/>
 */

public class RunHistoryShareActivity extends Activity implements OnClickListener
{
	private MapView mMapView;
	private TextView tv_mileage;
	private TextView tv_pace;
	private TextView tv_howlong;
	private TextView tv_caloric;
	private TextView btnGetBaiduMap;
	private ImageButton btnBack;
	private ImageView bdmap_imageview;
	/**
	 * Written by LoadHistoryThread and read by initView after the join; null when loading failed.
	 */
	private List<CoordinateBean> item = null;
	/**
	 * userID and sportID come from the extras "uid" and "sid", default to an empty string, and are
	 * sent as query values when the track is loaded.
	 */
	private String userID = null;
	private String sportID = null;
	private BaiduMap mBaiduMap;
	
	
	
	/**
	 * Holds the window capture made when sharing is confirmed; it is recycled right after the
	 * thumbnail is scaled from it, so it must not be drawn afterwards.
	 */
	private Bitmap bitmap = null;
	private IWXAPI api;   

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// ------ 去掉标题栏，并禁止系统截屏 -------------
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the system from capturing this window; myShot still captures it inside the app
		// through the view's drawing cache.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		//----------------------------------
		// 第一次使用 必须首先调用该方法才能使用百度地图功能
		// 初始化百度地图SDK
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_runhistoryshare);
		initView();
		
		//注册到微信
		api = WXAPIFactory.createWXAPI(this,DorroVelComm.WX_APP_ID);
		api.registerApp(DorroVelComm.WX_APP_ID);
	}

	/**
	 * Its only caller starts it and joins it at once, so item is settled before initView reads it.
	 */
	public class LoadHistoryThread extends Thread
	{
		public LoadHistoryThread()
		{
			super();
		}

		public void run()
		{
			// Gets null on a non-200 status or any exception, and an empty list when the server
			// reports failure or sends no points.
			item = GetLocationData.loadHistory(DorroVelComm.PATH_STRING, userID,sportID);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	private void initView()
	{
		bdmap_imageview = (ImageView) findViewById(R.id.bdmap_imageview);
		btnGetBaiduMap = (TextView) findViewById(R.id.tv_getBaiduMapPick);
		btnGetBaiduMap.setOnClickListener(this);
		btnBack = (ImageButton) findViewById(R.id.imgBtn_backout);
		btnBack.setOnClickListener(this);

		tv_mileage = (TextView) findViewById(R.id.tv_mileage);
		tv_pace = (TextView) findViewById(R.id.tv_pace);
		tv_howlong = (TextView) findViewById(R.id.tv_howlong);
		tv_caloric = (TextView) findViewById(R.id.tv_caloric);

		Bundle bundle = this.getIntent().getExtras();
		// Every extra has a display default, so a missing key shows zeros instead of an empty
		// label.
		tv_mileage.setText(bundle.getString("to", "0.0"));
		tv_howlong.setText(bundle.getString("ti", "00:00:00"));
		tv_caloric.setText(bundle.getString("c", "00.00"));
		String pace = bundle.getString("p", "00:00");
		// The pace extra must contain a colon: "05:30" splits into "05" and "30" and is shown as
		// 05'30". A value without a colon leaves one element, and index 1 throws.
		String[] paceArray = pace.split(":");
		pace = paceArray[0] + "'" + paceArray[1] + '\"';
		tv_pace.setText(pace);
		userID = bundle.getString("uid", "");
		sportID = bundle.getString("sid", "");

		// The join makes initView wait until loadHistory returns. If the join is interrupted, item
		// is read as it stands at that moment, and a null item means no overlays.
		Thread t1 = new LoadHistoryThread();
		t1.start();
		try
		{
			t1.join();
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 默认为普通地图：BaiduMap.MAP_TYPE_NORMAL， 卫星图：BaiduMap.MAP_TYPE_SATELLITE
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// Markers, centring and the line need at least one point. The centre is the middle point
		// by index, not by geography: (size - 1) / 2 gives index 2 for 5 points and index 1 for 4
		// points. With one point, both markers sit on the same spot.
		if (item != null && item.size() > 0)
		{
			// 添加起点位置
			LatLng point = new LatLng(item.get(0).getLatitude(), item.get(0).getLongitude());
			// 构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.y_start);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			// 在地图上添加Marker，并显示
			mBaiduMap.addOverlay(option);
			// 添加终点位置
			point = new LatLng(item.get(item.size() - 1).getLatitude(), item.get(item.size() - 1).getLongitude());
			// 构建Marker图标
			bitmap = BitmapDescriptorFactory.fromResource(R.drawable.y_end);
			// 构建MarkerOption，用于在地图上添加Marker
			option = new MarkerOptions().position(point).icon(bitmap);
			// 在地图上添加Marker，并显示
			mBaiduMap.addOverlay(option);

			// 地图移动到轨迹中点的位置
			LatLng cenpt = new LatLng(item.get((item.size() - 1) / 2).getLatitude(), item.get((item.size() - 1) / 2).getLongitude());
			// 定义地图状态
			MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18).build();
			// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			// 改变地图状态
			mBaiduMap.setMapStatus(mMapStatusUpdate);

			// 构建运动轨迹折线的Option对象   
			List<LatLng> points = new ArrayList<LatLng>();
			for (int i = 0; i < item.size(); i++)
			{
				points.add(new LatLng(item.get(i).getLatitude(), item.get(i).getLongitude()));
			}
			// The polyline is built only from two or more points, so a one-point track shows just
			// the markers.
			if(item.size() >= 2) {
				List<Integer> colors = new ArrayList<Integer>();
				colors.add(Color.GREEN);
				OverlayOptions ooPolyline = new PolylineOptions().width(10).colorsValues(colors).points(points);
				mBaiduMap.addOverlay(ooPolyline);
			}
			
		} else
			System.out.println("GG");
	}
	
	/**
	 * Copies the decor view's drawing cache into a new bitmap without the status bar. rect.top of
	 * the visible frame is taken as the bar height. The crop is the display width by the display
	 * height minus that height: on a 1080x1920 display with a 72-pixel bar, it is 1080x1848,
	 * starting at y = 72.
	 */
	public Bitmap myShot(Activity activity) {

		  // 获取windows中最顶层的view

		  View view = activity.getWindow().getDecorView();

		  view.buildDrawingCache();

		  // 获取状态栏高度

		  Rect rect = new Rect();

		  view.getWindowVisibleDisplayFrame(rect);

		  int statusBarHeights = rect.top;

		  Display display = activity.getWindowManager().getDefaultDisplay();

		  // 获取屏幕宽和高

		  int widths = display.getWidth();

		  int heights = display.getHeight();


		  // 允许当前窗口保存缓存信息

		  view.setDrawingCacheEnabled(true);

		  // 去掉状态栏

		  Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,

		    statusBarHeights, widths, heights - statusBarHeights);

		  // 销毁缓存信息

		  view.destroyDrawingCache();
		  
		  return bmp;

		 }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imgBtn_backout:
				finish();
				break;
			case R.id.tv_getBaiduMapPick:
				// 截图
				mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback()
				{
					@Override
					public void onSnapshotReady(Bitmap snapshot)
					{
						// The snapshot arrives in a callback, so the image view may be filled only
						// after the lines below have already made it visible.
						bdmap_imageview.setImageBitmap(snapshot);
					}
				});
				// Because the MapView is hidden and the image view is shown, a later myShot
				// capture records the snapshot image where the live map was.
				mMapView.setVisibility(View.GONE);
				bdmap_imageview.setVisibility(View.VISIBLE);
				
				//分享到微信
				new AlertDialog.Builder(this)
		        .setTitle("微信分享")
		        .setMessage("您是否分享至微信好友")
		        .setPositiveButton("确定", 
		        		  new DialogInterface.OnClickListener(){
		        	             public void onClick(DialogInterface dialog, int which){
		        	            	 // The window is captured on confirmation, not on the tap, so
		        	            	 // the capture shows whatever the image view holds by then.
		        	            	 bitmap = myShot(RunHistoryShareActivity.this);
		        	            	 
		        	            	 //初始化多媒体对象
		        	            	 WXImageObject imgObj = new WXImageObject(bitmap);
		        	            	 
		        	            	 WXMediaMessage msg = new WXMediaMessage();
		        	            	 msg.mediaObject = imgObj;
		        	            	 
		        	            	 // The thumbnail is always 80x150 whatever the capture's
		        	            	 // shape. The full bitmap is recycled once the image object
		        	            	 // and the thumbnail have been built from it.
		        	            	 Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 80, 150, true);
		        	            	 bitmap.recycle();
		        	            	 // bmpToByteArray is told to recycle thumbBmp, so from here on
		        	            	 // the thumbnail exists only as PNG bytes.
		        	            	 msg.thumbData = bmpToByteArray(thumbBmp, true);
		        	            	 
		        	            	 SendMessageToWX.Req req = new SendMessageToWX.Req();
		        	            	 req.transaction = String.valueOf(System.currentTimeMillis());
		        	            	 req.message = msg;
		        	            	 // WXSceneSession sends to a chat with a friend, which matches
		        	            	 // the dialog's question.
		        	            	 req.scene = SendMessageToWX.Req.WXSceneSession;
		        	            	 api.sendReq(req);
		        	             }
		        }).show();
		        
		        break;
		}
	}
	
	/**
	 * Encodes bmp as PNG into memory and returns the bytes. PNG is lossless, so the quality
	 * argument 100 has no effect. When needRecycle is true, bmp is recycled after compressing, and
	 * the caller must not use it again.
	 */
	private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		  ByteArrayOutputStream output = new ByteArrayOutputStream();   
		  bmp.compress(Bitmap.CompressFormat.PNG, 100, output);  
		  if (needRecycle) {  
		   bmp.recycle();  
		  }  

		  byte[] result = output.toByteArray();  
		  try {  
		   output.close();  
		  } catch (Exception e) {  
		   e.printStackTrace();  
		  }  

		  return result;  
		}
}
