/*
 * Carries one run's main record, every field set once through the constructor and never changed.
 * Getters cover the type, times, figures, user and activity. sportId and isUpload are stored but
 * have no getter, so they can't be read back through this class. isUpload keeps the text flag that
 * findSport filters on, "0" before upload and "1" after.
 */
package com.dorrovel.bean;

/**
 * One main record of tk_sport, as DorroVelDao.findSport reads it.
 */
public class SportBean {
	private String  sportId;
	private String  sportTypeId;
	private String  beginTime;
	private String  endTime;
	private double  total;
	private double  speed;
	private String  pace;
	private double  calorie;
	private String  userId;
	private String  activityId;
	private String  isUpload;
	public SportBean(String sportId, String sportTypeId, String beginTime,
			String endTime, double total, double speed, String pace,
			double calorie, String userId, String activityId, String isUpload) {
		super();
		this.sportId = sportId;
		this.sportTypeId = sportTypeId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.total = total;
		this.speed = speed;
		this.pace = pace;
		this.calorie = calorie;
		this.userId = userId;
		this.activityId = activityId;
		this.isUpload = isUpload;
	}
	public String getSportTypeId() {
		return sportTypeId;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public double getTotal() {
		return total;
	}
	public double getSpeed() {
		return speed;
	}
	public String getPace() {
		return pace;
	}
	public double getCalorie() {
		return calorie;
	}
	public String getUserId() {
		return userId;
	}
	public String getActivityId() {
		return activityId;
	}
}
