// Stand-in for the Baidu location SDK (a device): it hands on to Android's LocationManager, whose fixes it
// passes on as they come, without turning them into the coordinate type that the option names.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
