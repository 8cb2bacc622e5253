/*
 * Collects app-wide constants: the local database name and versions, the table names with their
 * create and drop SQL, the server address and the URLs built from it, and the WeChat app id. It
 * also has static helpers that convert between the database's "yyyy-MM-dd HH:mm:ss" text times and
 * epoch milliseconds, and that check for a Wi-Fi or mobile connection. The URLs are composed once
 * when the class loads, so they take the dorrovel.server property as it stands at that moment.
 */
package com.dorrovel.applocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：系统常量类<br/>
 */
public class DorroVelComm
{

	// 数据库名称
	public static final String EASYRUNDB = "dorrovel.db";
	/***************** 保存第一次用户登录信息 ***************/
	public static final String SAVE_USERID_SQL = "create table firstloginuser(userid text )";
	/**
	 * Must match the table name in SAVE_USERID_SQL.
	 */
	public static final String USER_TABLENAME = "firstloginuser";
	// 初始化版本
	public static final int VERSION1 = 1;
	public static final int VERSION2 = 2;

	/***************** 历史运动记录 **************************/
	public static final String SPORT_SQL = "create table tk_sport("
			+ "id text primary key , sporttypeid text , begintime text ," + "endtime text ,total text ,speed text ," + "pace text ,calorie text ,userid text ,activityid text ,"
			+ "isUpload text" + ")";
	/**
	 * Names the table created by SPORT_SQL. Every column there, numbers and the upload flag
	 * included, is declared as text.
	 */
	public static final String SPORT_TABLENAME = "tk_sport";
	public static final String DROP_SPORT_SQL = "drop table tk_sport";

	/********************** 修改地址*********************************/
	// 服务器地址：系统属性 dorrovel.server 可改写它
	public static final String PATH_STRING = System.getProperty("dorrovel.server", "203.0.113.10:8080");
	public static final String WEBVIEW_RUN_STRING = "http://" + PATH_STRING + "/runApp/views/mobile/index.html";

	/*********** 添加历史运动详细信息URL地址 ****************************/
	public static final String MOVEMENT_SCHEDULE_PATH = "http://" + PATH_STRING + "/runApp/mobile/sport/saveInfo";

	// 上传用户头像地址
	public static final String PATH = "http://" + PATH_STRING + "/runApp/mobile/user/updateAvatar";

	/** 历史运动添加详细信息 **/
	public static final String SPORT_DETAIL_SQL = "create table tk_sport_detail("
			+ " id text ,sportid text , longitude text , latitude text , sportTime text , userId text )";
	/**
	 * Names the table from SPORT_DETAIL_SQL, which holds the track points of runs, each linked to
	 * a run through sportid.
	 */
	public static final String SPORT_DETAIL_TABLENAME = "tk_sport_detail";
	public static final String DROP_SPORT_DETAIL_SQL = "drop table tk_sport_detail";

	
    // 微信APP_ID 绑定微信时候注册，需要在用到微信的地方导入该 id
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/**
	 * 功能 将数据库中string类型的时间转换为long类型 <br/>
	 * 
	 * @param time
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long changeTime(String time)
	{
		// A new formatter is made on each call, because SimpleDateFormat is not thread-safe. It
		// parses in the device's default time zone.
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays 0 when parsing fails, so an unparseable string becomes 0, the epoch.
		long result = 0;
		try
		{
			Date date = sdFormat.parse(time);
			result += date.getTime();
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能 将long类型的时间转换为String类型 <br/>
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String changStringtime(long time)
	{
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Uses the same pattern and default time zone as changeTime, so the two convert back and
		// forth.
		String resultTime = sdFormat.format(new Date(time));
		return resultTime;
	}

	/**
	 * 功能 判断WIFI或手机网络是否连接 <br/>
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkNetworkAvailable(Context context)
	{
		// Returns true at the first connected network of type Wi-Fi or mobile. A missing service,
		// no network info, or only connected networks of other types give false.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			// 获取所有网络连接信息
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					// 判断当前网络状态是否为连接状态
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						NetworkInfo netWorkInfo = info[i];
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI)
						{
							return true;
						}
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
						{
							// 当网络手机网络状态
							return true;
						}
					}
				}
			}
		}
		return false;
	}

}
