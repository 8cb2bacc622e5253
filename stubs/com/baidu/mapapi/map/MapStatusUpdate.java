// Stand-in for the Baidu map SDK, which draws no map here: it keeps what the app puts on the map.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
