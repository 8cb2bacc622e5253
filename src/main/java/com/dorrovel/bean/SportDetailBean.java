package com.dorrovel.bean;

/**
 * Plain holder for one GPS point of a sport. Every field is a String, matching the text columns of
 * tk_sport_detail. Beans read back through DorroVelDao.findSportDetail always carry "" as
 * sportdetailId, because that query never reads the detail id.
 */
public class SportDetailBean {
	private String  sportdetailId;
	private String  sportId;
	private String  longitude;
	private String  latitude;
	private String  sportTime;
	private String  userId;
	public SportDetailBean() {
		super();
	}
	public SportDetailBean(String sportdetailId, String sportId,
			String longitude, String latitude, String sportTime, String userId) {
		super();
		this.sportdetailId = sportdetailId;
		this.sportId = sportId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.sportTime = sportTime;
		this.userId = userId;
	}
	public String getSportdetailId() {
		return sportdetailId;
	}
	public void setSportdetailId(String sportdetailId) {
		this.sportdetailId = sportdetailId;
	}
	public String getSportId() {
		return sportId;
	}
	public void setSportId(String sportId) {
		this.sportId = sportId;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getSportTime() {
		return sportTime;
	}
	public void setSportTime(String sportTime) {
		this.sportTime = sportTime;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		return "SportDetailBean [sportdetailId=" + sportdetailId + ", sportId="
				+ sportId + ", longitude=" + longitude + ", latitude="
				+ latitude + ", sportTime=" + sportTime + ", userId=" + userId
				+ "]";
	}
	
	
}
