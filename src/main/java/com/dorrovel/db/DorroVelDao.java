/*
 * Stores and reads a sports app's records in the SQLite database that DorroVelOpenHelper creates:
 * sport summaries in tk_sport, GPS points in tk_sport_detail tied to them by sportid, and user ids
 * in firstloginuser. Each method gets its own handle from the helper, runs one insert, query,
 * update or delete, and closes it. The isUpload column links the calls: records are added with a
 * flag, findSport and findSportDetail filter on it, upSport_isUpload turns 0 into 1, and
 * delSport_isUpload_zero removes records still at 0.
 */
package com.dorrovel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrovel.bean.SportBean;
import com.dorrovel.bean.SportDetailBean;
import com.dorrovel.bean.UserIdBean;

import java.util.ArrayList;
import java.util.List;

public class DorroVelDao {
	/**
	 * Shared by all methods; each call asks it for a fresh readable or writable database instead
	 * of keeping one open between calls.
	 */
	private DorroVelOpenHelper helper;//这个对象专门用来创建数据库，以及升级数据库
	
	public DorroVelDao(Context context){
		helper=new DorroVelOpenHelper(context);
	}
	
	/**
	 * 添加第一次登陆的userid信息
	 * @param userid
	 */
	public void addFirstLoginUserId(String userid){
		SQLiteDatabase db=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("userid", userid); 
		// insert returns the new row id or -1, so insert>0 is the success test; firstloginuser has
		// no key, so adding the same id twice stores two rows and findUser returns both.
		long insert = db.insert("firstloginuser", null, values);
		if(insert>0){
			values.clear();
			db.close();
			System.out.println("成功插入第一次登陆的id...");
		}else{
			System.out.println("插入第一次登陆的id失败...");
		}
	}
	
	/**
	 * 查找第一次登陆信息
	 * @return
	 */
	public List<UserIdBean> findUser(){
		List<UserIdBean> users=new ArrayList<UserIdBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		String sql="select * from firstloginuser";
		Cursor cursor = db.rawQuery(sql, null);
		UserIdBean bean;
		// Reads every row; an empty table gives an empty list, never null.
		while(cursor.moveToNext()){
			String userid = cursor.getString(cursor.getColumnIndex("userid"));
			bean=new UserIdBean(userid);
			users.add(bean);
		}
		if(db!=null)db.close();
		if(cursor!=null)cursor.close();
		return users;
	}
	
	
	/**
	 * 添加一条运动主记录
	 * @param sportId
	 * @param sportTypeId
	 * @param beginTime
	 * @param endTime
	 * @param total
	 * @param speed
	 * @param pace
	 * @param calorie
	 * @param userId
	 * @param activityId
	 * @param isUpload
	 */
	public void addSport(String sportId, String sportTypeId, String beginTime,
			String endTime, double total, double speed, double pace,
			double calorie, String userId, String activityId, int isUpload) {
		SQLiteDatabase db=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// The caller supplies the id, which is tk_sport's primary key, so a second insert with the
		// same sportId fails and only the failure message is printed.
		values.put("id",sportId); 
		values.put("sporttypeid",sportTypeId); 
		values.put("begintime",beginTime); 
		values.put("endtime",endTime); 
		// These columns are declared text, so the doubles are stored in text form; findSport reads
		// them back with getDouble.
		values.put("total",total); 
		values.put("speed",speed); 
		values.put("pace",pace); 
		values.put("calorie",calorie); 
		values.put("userid",userId); 
		values.put("activityid",activityId); 
		// The table declares isUpload while this writes isupload; SQLite matches column names
		// regardless of case, so both name the same column.
		values.put("isupload",isUpload); 
		long insert = db.insert("tk_sport", null, values);
		if(insert>0){
			values.clear();
			System.out.println("插入主表数据成功...");
		}else{
			System.out.println("插入主表数据失败...");
		}
		db.close();
	}
	
	/**
	 * 添加一条运动明细
	 * @param sportdetailId
	 * @param sportId
	 * @param longitude
	 * @param latitude
	 * @param sportTime
	 * @param userId
	 */
	public void addSportDetail(String sportdetailId, String sportId,
			String longitude, String latitude, String sportTime, String userId) {
		SQLiteDatabase db=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// tk_sport_detail has no primary key, so rows may share an id, and nothing checks that
		// sportId matches an existing tk_sport row.
		values.put("id", sportdetailId);
		values.put("sportid", sportId);
		values.put("longitude", longitude);
		values.put("latitude", latitude);
		values.put("sportTime", sportTime);
		values.put("userId", userId);
		long insert = db.insert("tk_sport_detail", null, values);
		if(insert>0){
			values.clear();
			db.close();
			System.out.println("插入明细表数据成功...");
		}else{
			System.out.println("插入明细表数据失败...");
		}
	}

	/**
	 * 按照上传条件找到符合要求的主记录
	 * @param isUpload
	 * @return List<SportBean>
	 */
	public List<SportBean> findSport(String isUpload){
		List<SportBean> itemBeans=new ArrayList<SportBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		String sql="select * from tk_sport where isUpload= ?  ";
		// The flag is bound as a string, e.g. "0" for records not yet uploaded; the caller's
		// value, not the row's, is copied into each SportBean.
		Cursor cursor = db.rawQuery(sql, new String[]{isUpload});
		SportBean bean;
		String sport_id, sport_type_id, begin_time, user_id, activity_id, end_time;
		double total, speed, calorie;
		String pace;
		while(cursor.moveToNext()){
			//获得主记录的字段
			sport_id = cursor.getString(cursor.getColumnIndex("id")); 
			sport_type_id = cursor.getString(cursor.getColumnIndex("sporttypeid")); 
			begin_time = cursor.getString(cursor.getColumnIndex("begintime")); 
			end_time = cursor.getString(cursor.getColumnIndex("endtime")); 
			total = cursor.getDouble(cursor.getColumnIndex("total")); 
			speed = cursor.getDouble(cursor.getColumnIndex("speed")); 
			pace = cursor.getString(cursor.getColumnIndex("pace")); 
			calorie = cursor.getDouble(cursor.getColumnIndex("calorie")); 
			user_id = cursor.getString(cursor.getColumnIndex("userid")); 
			activity_id = cursor.getString(cursor.getColumnIndex("activityid")); 
			bean=new SportBean(sport_id, sport_type_id, begin_time, end_time, total, speed, pace, calorie, user_id, activity_id, isUpload);
			itemBeans.add(bean);
		}
		if(db!=null)db.close();
		if(cursor!=null)cursor.close();
		return  itemBeans;
	}
	
	/**
	 * Returns one sport's GPS points for one user, only while its tk_sport row has the given flag;
	 * the unqualified sportid resolves to b.sportid because tk_sport has no such column. For
	 * example ("s1", "u1", 0) binds "s1", "u1" and "0", so after upSport_isUpload the same call
	 * returns an empty list.
	 */
	public List<SportDetailBean> findSportDetail(String  msport_id,String muser_id,int misUpload){
		List<SportDetailBean> itemBeans=new ArrayList<SportDetailBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		String sql="select b.* from tk_sport a,tk_sport_detail b where a.id=b.sportid and sportid=? and b.userId=? and a.isupload= ?  ";
		SportDetailBean bean;
		String sport_time,sport_id,longitude, latitude,userid;
		Cursor cursor = db.rawQuery(sql, new String[]{msport_id,muser_id,misUpload+""});
		while(cursor.moveToNext()){
			longitude = cursor.getString(cursor.getColumnIndex("longitude")); 
			latitude = cursor.getString(cursor.getColumnIndex("latitude")); 
			sport_time = cursor.getString(cursor.getColumnIndex("sportTime")); 
			sport_id = cursor.getString(cursor.getColumnIndex("sportid")); 
			userid = cursor.getString(cursor.getColumnIndex("userId")); 
			// The query never reads b.id, so each bean gets "" as its detail id.
			bean=new SportDetailBean("", sport_id, longitude, latitude, sport_time, userid);
			itemBeans.add(bean);
		}
		if(cursor!=null)cursor.close();
		if(db!=null)db.close();
		return  itemBeans;
	}
	
	
	
	/**
	 * 快速删除全部运动明细
	 */
	public void delSportDetail() {
		System.out.println("删除SportDetail");
		SQLiteDatabase db=helper.getWritableDatabase();
		String sql="delete from tk_sport_detail";
		db.execSQL(sql);
		db.close();
	}
	/**
	 * 快速删除全部登陆用户id
	 */
	public void delAllUserId() {
		SQLiteDatabase db=helper.getWritableDatabase();
		String sql="delete from firstloginuser";
		db.execSQL(sql);
		db.close();
	}

	
	/**
	 * 快速删除全部运动主记录
	 */
	public void delSport() {
		System.out.println("删除Sport");
		SQLiteDatabase db=helper.getWritableDatabase();
		String sql="delete from tk_sport";
		db.execSQL(sql);
		db.close();
	}
	
	
	/**
	 * 功能：删除isUpload=0的主记录
	 */
	public void delSport_isUpload_zero() {
		SQLiteDatabase db=helper.getWritableDatabase();
		// Detail rows of deleted records remain, but findSportDetail no longer returns them
		// because its join needs the main record.
		String sql="delete from tk_sport where isUpload=0";
		db.execSQL(sql);
		db.close();
	}
	
	
	/**
	 * 功能：改变主记录中的是否上传标志
	 */
	public void upSport_isUpload() {
		SQLiteDatabase db=helper.getWritableDatabase();
		// Marks every pending record at once, not one sport, so a record still unsent at that
		// point is no longer returned by findSport("0").
		String sql="update tk_sport set isUpload=1 "
				+ "where isUpload=0";
		db.execSQL(sql);
		db.close();
	}
	
	
	/**
	 * 结束时，修改数据，保存数据
	 * 功能：结束时改变主记录　保存信息
	 * 当前选中的运动主记录id
	 * 运动结束时间
	 * 运动总时长
	 * 运动速度
	 * 消耗卡路里
	 */
	public void upSportInfo(String endTime,double total,double speed,String pace,double calorie,String sportId) {
		System.out.println("调用修改方法");
		SQLiteDatabase db=helper.getWritableDatabase();
		
		ContentValues values=new ContentValues();
		values.put("endtime", endTime); 
		values.put("total", total); 
		values.put("speed", speed); 
		values.put("pace", pace); 
		values.put("calorie", calorie); 
		// Matches by primary key, so at most one row changes; a result of 0 means no record has
		// that sportId.
		int result = db.update("tk_sport", values, "id=?", new String[]{sportId});
		if(result>0){
			System.out.println("修改成功!");
		}else{
			System.out.println("修改失败!");
		}
		db.close();
		System.out.println("结束修改方法");
	}
	
}
