// Stand-in for the Baidu map SDK, which draws no map here: it keeps what the app puts on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
	private final int width;
	private final List<Integer> colors;
	private final List<LatLng> points;

	Polyline(int width, List<Integer> colors, List<LatLng> points) {
		this.width = width;
		this.colors = colors;
		this.points = points;
	}

	public int getWidth() {
		return width;
	}

	public List<Integer> getColors() {
		return colors;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
