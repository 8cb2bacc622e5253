// Stand-in for the Baidu location SDK (a device): it hands on to Android's LocationManager, whose fixes it
// passes on as they come, without turning them into the coordinate type that the option names.
package com.baidu.location;

public class BDLocation {
	private int locType;
	private double longitude;
	private double latitude;
	private float radius;
	private String time;

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
