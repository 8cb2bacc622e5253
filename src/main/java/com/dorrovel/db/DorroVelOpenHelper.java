/*
 * Creates the app's SQLite database, named and versioned by DorroVelComm constants, with the three
 * tables that DorroVelDao reads and writes by name on first open.
 */
package com.dorrovel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrovel.applocation.DorroVelComm;

//数据库的创建类
public class DorroVelOpenHelper extends SQLiteOpenHelper {
	
	public DorroVelOpenHelper(Context context) {
		super(context, DorroVelComm.EASYRUNDB, null, DorroVelComm.VERSION1);
	}
	
	//onCreate 创建数据库
	//创建表 
	@Override
	public void onCreate(SQLiteDatabase db) {
		//1.表的名字 2.表的列
		db.execSQL("create table tk_sport(id text primary key , sporttypeid text , begintime text ,endtime text ,total text ,speed text ,pace text ,calorie text ,userid text ,activityid text ,isUpload text)");
		System.out.println("执行1");
		
		// No primary key; points of all sports share this table and are found by sportid.
		db.execSQL("create table tk_sport_detail( id text ,sportid text , longitude text , latitude text , sportTime text , userId text )");
		System.out.println("执行2");
		
		db.execSQL("create table firstloginuser(userid text )");
		System.out.println("执行3");
		
	}

	//onUpgrade 升级数据库, 是当修改版本号之后调用的时间
	//删除并重建运动主表
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only tk_sport is rebuilt, so sport summaries are lost while detail and login rows are
		// kept.
		db.execSQL("drop table tk_sport");
		db.execSQL("create table tk_sport(id text primary key , sporttypeid text , begintime text ,endtime text ,total text ,speed text ,pace text ,calorie text ,userid text ,activityid text ,isUpload text)");
	}

}
