/*
 * Holds one longitude/latitude pair, fixed at construction; GetLocationData.loadHistory returns a
 * list of these per run.
 */
package com.dorrovel.bean;

/**
 * One point of a run's track as the server lists it.
 */
public class CoordinateBean {
	private double longitude;
	private double latitude;
	public CoordinateBean(double longitude, double latitude) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public double getLatitude() {
		return latitude;
	}
}
